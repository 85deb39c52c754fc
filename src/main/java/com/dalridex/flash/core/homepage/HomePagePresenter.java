/*
 * Two requests feed the home page view in the same way: take the view, show loading, post a
 * token-bearing map through HttpHelper, then hide loading in either callback. The category request
 * sends the token alone. The article request also sends page, size and cate_id, read from the view
 * when the request is built. The action string picks which view callback gets a code-200 response.
 * A load-more action is handed to onLoadMoreFailed whenever it yields no data, a non-200 code or a
 * failure.
 */
package com.dalridex.flash.core.homepage;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class HomePagePresenter extends BasePresenter<HomePageContract.IView>
        implements HomePageContract.IPresenter {

    @Override
    public void getCateData(String action) {
        // The view is taken once into a final local, so both callbacks reach the same view object.
        final HomePageContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        HttpHelper.getInstance().post(HttpUtil.CATE, map, CateBean.class, new ICallBack<CateBean>() {
            @Override
            public void onSuccess(CateBean cateBean) {
                mView.hideLoading();
                // Only the action "getCate" delivers a category result; with any other action a
                // 200 response just hides loading.
                if (200 == cateBean.getCode()) {
                    switch (action) {
                        case "getCate":
                            mView.getCateSuccess(cateBean);
                            break;
                    }
                } else {
                    mView.showMsg(cateBean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getHomePageData(String action) {
        final HomePageContract.IView mView = getView();
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        // Page, size and category are read from the view when the request is built, not when the
        // answer arrives.
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        map.put("cate_id", mView.getCateId());
        HttpHelper.getInstance().post(HttpUtil.HOMEPAGE, map, HomePageBean.class, new ICallBack<HomePageBean>() {
            @Override
            public void onSuccess(HomePageBean homePageBean) {
                mView.hideLoading();
                if (200 == homePageBean.getCode()) {
                    // A 200 code with null data ends here, before the action switch, so none of
                    // the three success callbacks receives null data.
                    if (homePageBean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    switch (action) {
                        case "getHomePage":
                            mView.getHomePageSuccess(homePageBean);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(homePageBean);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(homePageBean);
                            break;
                    }
                } else {
                    mView.showMsg(homePageBean.getMessage());
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }
}
