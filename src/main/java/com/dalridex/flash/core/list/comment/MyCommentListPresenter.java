/*
 * Requests one page of the list from the ICOMMENT_ARTICLE_LIST endpoint with the token, page and
 * size, and routes the answer to the view callback named by the action string. getView is read
 * once, and that same view is used before the request and inside both callbacks. Each path here
 * that ends a load-more with no data calls onLoadMoreFailed, so the view can step its page back.
 */
package com.dalridex.flash.core.list.comment;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class MyCommentListPresenter extends BasePresenter<MyCommentListContract.IView> implements MyCommentListContract.IPresenter {
    @Override
    public void getMyCommentListData(final String action) {
        final MyCommentListContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Page and size are read from the view at call time, which is why the view advances mPage
        // before asking for a load-more.
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        HttpHelper.getInstance().post(HttpUtil.ICOMMENT_ARTICLE_LIST, map, MyCommentListBean.class, new ICallBack<MyCommentListBean>() {
            @Override
            public void onSuccess(final MyCommentListBean bean) {
                mView.hideLoading();
                // Only code 200 counts as success; any other code shows the server's message
                // instead.
                if (200 == bean.getCode()) {
                    // A 200 response with no data shows a message and calls no list callback.
                    if (bean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                    } else {
                        // An action that is not one of these three strings reaches no callback,
                        // with loading already hidden.
                        switch (action) {
                            case "icommentArticleList":
                                mView.getMyCommentListSuccess(bean);
                                break;
                            case "pullrefresh":
                                mView.onRefreshSuccess(bean);
                                break;
                            case "loadmorerefresh":
                                mView.onLoadMoreSuccess(bean);
                                break;
                        }
                    }
                } else {
                    mView.showMsg(bean.getMessage());
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String message) {
                // On failure, loading is hidden and a load-more's page taken back, but no message
                // is shown.
                mView.hideLoading();
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }

}
