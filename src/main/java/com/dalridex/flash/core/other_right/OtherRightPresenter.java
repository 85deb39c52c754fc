/*
 * Fetches one page of marked articles for the view and routes the reply to the callback that fits
 * the action string. The request carries the token, the view's page and size, and the flag "mark".
 * A 200 reply with data goes to the first-load, refresh or load-more callback. A non-200 reply,
 * null data or a failed call ends the load, and for a load-more also calls onLoadMoreFailed so the
 * view takes its page back.
 */
package com.dalridex.flash.core.other_right;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class OtherRightPresenter extends BasePresenter<OtherRightContract.IView> implements OtherRightContract.IPresenter {

    @Override
    public void getOtherRightData(final String action) {
        // The view is read once and captured for the reply callbacks.
        final OtherRightContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Page and size are read at call time, so the view has to update its page before calling.
        params.put("page", mView.getPage());
        params.put("size", mView.getSize());
        params.put("flag", "mark");
        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, params, OtherRightBean.class, new ICallBack<OtherRightBean>() {
            @Override
            public void onSuccess(OtherRightBean otherRightBean) {
                mView.hideLoading();
                if (200 == otherRightBean.getCode()) {
                    // Null data shows a message and skips every list callback, so the current list
                    // stays as it is.
                    if (otherRightBean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    // An action other than these three only hides loading and calls no list
                    // callback.
                    switch (action) {
                        case "getHomePage":
                            mView.getOtherRightSuccess(otherRightBean);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(otherRightBean);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(otherRightBean);
                            break;
                    }
                } else {
                    mView.showMsg(otherRightBean.getMessage());
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure the loading indicator is cleared and a load-more's page taken back,
                // and no message is shown.
                mView.hideLoading();
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }
}
