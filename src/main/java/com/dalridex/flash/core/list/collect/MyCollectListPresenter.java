/*
 * Loads one page of the list for MyCollectListContract views, sending token, page, size and flag
 * read from the view when the request is built. A 200 response with data goes to the callback the
 * action names: "myArticleList" for the first load, "pullrefresh" for a refresh and
 * "loadmorerefresh" for a load-more. For a load-more, every outcome except success with data calls
 * onLoadMoreFailed, so the view can take back the page it advanced.
 */
package com.dalridex.flash.core.list.collect;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class MyCollectListPresenter extends BasePresenter<MyCollectListContract.IView>
        implements MyCollectListContract.IPresenter {
    @Override
    public void getMyCollectListData(String action) {
        // The view is read once and held by both callbacks.
        final MyCollectListContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        map.put("flag", mView.getFlag());
        // The same endpoint serves all three actions; only the page sent and the callback chosen
        // differ.
        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, map, MyCollectListBean.class,
                new ICallBack<MyCollectListBean>() {
                    @Override
                    public void onSuccess(MyCollectListBean myCollectListBean) {
                        mView.hideLoading();
                        if (200 == myCollectListBean.getCode()) {
                            // A 200 response with null data is reported as a message. No list
                            // callback runs, so the shown list stays unchanged.
                            if (myCollectListBean.getData() == null) {
                                mView.showMsg("没有更多数据了...");
                                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                                return;
                            }
                            // An action outside these three matches no case, so a 200 response
                            // with data is then dropped.
                            switch (action) {
                                case "myArticleList":
                                    mView.getMyCollectListSuccess(myCollectListBean);
                                    break;
                                case "pullrefresh":
                                    mView.onRefreshSuccess(myCollectListBean);
                                    break;
                                case "loadmorerefresh":
                                    mView.onLoadMoreSuccess(myCollectListBean);
                                    break;
                            }
                        } else {
                            // A non-200 code shows the server's message and leaves the list as it
                            // was.
                            mView.showMsg(myCollectListBean.getMessage());
                            if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failure hides the loading indicator and takes back a load-more's
                        // page. The error text is not used.
                        mView.hideLoading();
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                    }
                });
    }
}
