/*
 * Fetches one page of the article list for the view and routes the response to the callback that
 * matches the action string. It reads the token, page, size and flag at call time, shows the
 * loading indicator before posting, and hides it when any response or failure arrives. Only
 * "loadmorerefresh" rolls the view's page back on failure or on an empty response, since only that
 * action advanced the page.
 */
package com.dalridex.flash.core.list.like;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class MyLikeListPresenter extends BasePresenter<MyLikeListContract.IView> implements MyLikeListContract.IPresenter {
    @Override
    public void getMyLikeListData(final String action) {
        // The view is captured once, so the callbacks reach the same view that started the
        // request.
        final MyLikeListContract.IView mView = getView();
        mView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        // Page, size and flag come from the view, so the view has to update its page before
        // calling here.
        params.put("page", mView.getPage());
        params.put("size", mView.getSize());
        params.put("flag", mView.getFlag());

        HttpHelper.getInstance().post(HttpUtil.MY_ARTICLE_LIST, params, MyLikeListBean.class, new ICallBack<MyLikeListBean>() {
            @Override
            public void onSuccess(MyLikeListBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()) {
                    // A 200 response without data is treated as the end of the list, and no list
                    // callback runs.
                    if (bean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    // An action other than the three known ones gets no list callback.
                    switch (action) {
                        case "myArticleList":
                            mView.getMyLikeListSuccess(bean);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(bean);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(bean);
                            break;
                    }
                } else {
                    // Non-200 codes show the server's message and leave the rows as they were.
                    mView.showMsg(bean.getMessage());
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
                // A network failure shows nothing beyond hiding the indicator; a first load or a
                // refresh leaves the rows unchanged.
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }
}
