/*
 * Fetches one page of the user's liked articles and routes the reply to the view. It reads page
 * and size from the view when the request is built, posts them with the token and a fixed "like"
 * flag, and parses an OtherCenterBean. The action string chooses which success method runs; a
 * load-more that brings nothing rolls back the page through onLoadMoreFailed.
 */
package com.dalridex.flash.core.other_centre;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class OtherCenterPresenter extends BasePresenter<OtherCenterContract.IView>
        implements OtherCenterContract.IPresenter {

    @Override
    public void getOtherCentreData(final String action) {
        // The view is fetched once, and both callbacks use that same reference.
        final OtherCenterContract.IView mView = getView();
        // Paired with hideLoading, which the success and failure callbacks each call first.
        mView.showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", MyApplication.getInstance().getToken());
        // Page and size are read now, so the fragment must change mPage before it calls here.
        hashMap.put("page", mView.getPage());
        hashMap.put("size", mView.getSize());
        hashMap.put("flag", "like");
        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, hashMap, OtherCenterBean.class, new ICallBack<OtherCenterBean>() {
            @Override
            public void onSuccess(OtherCenterBean data) {
                mView.hideLoading();
                // Only code 200 counts as success; any other code shows the server's message.
                if (200 == data.getCode()) {
                    // A 200 with no data only shows a message (a load-more takes its page back), so
                    // the list stays as it is.
                    if (data.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    // An action other than the three known ones hides the loading display and
                    // calls no view method.
                    switch (action) {
                        case "getHomePage":
                            mView.getOtherCentreSuccess(data);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(data);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(data);
                            break;
                    }
                } else {
                    mView.showMsg(data.getMessage());
                    // A rejected load-more rolls its page back, just as an empty one does.
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                // A failure hides the loading display and takes back a load-more's page; the error
                // text is not shown.
                mView.hideLoading();
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }
}
