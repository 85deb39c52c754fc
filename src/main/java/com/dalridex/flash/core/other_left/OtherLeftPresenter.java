/*
 * Loads one page of the user's collected articles and hands the result to the view. The request
 * carries the app token, the page and size read from the view, and the flag "collect", and is
 * posted to MY_ARTICLE_LIST with the response parsed into OtherLeftBean. The action string passed
 * in picks which view callback gets a successful result, and for "loadmorerefresh" every empty or
 * failed outcome calls onLoadMoreFailed so the view can undo its page step.
 */
package com.dalridex.flash.core.other_left;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class OtherLeftPresenter extends BasePresenter<OtherLeftContract.IView> implements OtherLeftContract.IPresenter {

    @Override
    public void getOtherLeftData(final String action) {
        // Fetched once and captured, so both callbacks report to the same view.
        final OtherLeftContract.IView mView = getView();
        // Paired with hideLoading, which both callbacks call first.
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        map.put("flag", "collect");
        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, map, OtherLeftBean.class, new ICallBack<OtherLeftBean>() {
            @Override
            public void onSuccess(OtherLeftBean otherLeftBean) {
                mView.hideLoading();
                // Only code 200 counts as success; any other code shows the server's message
                // instead.
                if (200 == otherLeftBean.getCode()) {
                    // Null data also ends a load-more, so the view steps its page back.
                    if (otherLeftBean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    // An action matching no case gets only hideLoading and no callback.
                    switch (action) {
                        case "getHomePage":
                            mView.getOtherLeftSuccess(otherLeftBean);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(otherLeftBean);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(otherLeftBean);
                            break;
                    }
                } else {
                    mView.showMsg(otherLeftBean.getMessage());
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                // Failure hides the loading indicator and takes back a load-more's page; no message
                // reaches the view.
                mView.hideLoading();
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }
}
