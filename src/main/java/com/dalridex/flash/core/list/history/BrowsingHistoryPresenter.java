/*
 * Builds one POST request for the article list from the view's page, size and flag plus the app's
 * stored token, then routes the reply by the from tag. The tags "myArticleList", "pullrefresh" and
 * "loadmorerefresh" go to the first-load, refresh and load-more callbacks. Every reply, successful
 * or failed, hides the loading indicator first. For a load-more, a 200 reply without data, a
 * non-200 code or a network failure calls onLoadMoreFailed so the view can take back its page.
 */
package com.dalridex.flash.core.list.history;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

//Presenter
public class BrowsingHistoryPresenter extends BasePresenter<BrowsingHistoryContract.IView>
        implements BrowsingHistoryContract.IPresenter {

    @Override
    public void getBrowsingHistoryData(String from) {
        // Fetched once per call; the callback uses this same view reference when the reply
        // arrives.
        BrowsingHistoryContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Read at this point, so the view must set its page before calling this method.
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        map.put("flag", mView.getFlag());

        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, map, BrowsingHistoryBean.class, new ICallBack<BrowsingHistoryBean>() {
            @Override
            public void onSuccess(BrowsingHistoryBean browsingHistoryBean) {
                mView.hideLoading();
                if (200 == browsingHistoryBean.getCode()){
                    // Null data stops here, so the view callbacks can call getData() without a
                    // check.
                    if (browsingHistoryBean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(from)) mView.onLoadMoreFailed();
                        return;
                    }
                    // A tag outside the three cases matches nothing, so the reply is dropped after
                    // the loading indicator is hidden.
                    switch (from) {
                        case "myArticleList" :
                            mView.getBrowsingHistorySuccess(browsingHistoryBean);
                            break;
                        case "pullrefresh" :
                            mView.onRefreshSuccess(browsingHistoryBean);
                            break;
                        case "loadmorerefresh" :
                            mView.onLoadMoreSuccess(browsingHistoryBean);
                            break;
                    }
                }else {
                    mView.showMsg(browsingHistoryBean.getMessage());
                    if ("loadmorerefresh".equals(from)) mView.onLoadMoreFailed();
                    // After the message is shown, code 201 also clears the stored token by setting
                    // it to an empty string.
                    if (201 == browsingHistoryBean.getCode()){
                        MyApplication.getInstance().setToken("");
                    }
                }
            }

            @Override
            public void onFailed(String errMsg) {
                mView.hideLoading();
                // No message is shown for a network failure; only a load-more has its page rolled
                // back.
                if ("loadmorerefresh".equals(from)) mView.onLoadMoreFailed();
            }
        });
    }
}
