/*
 * Loads the user's "mine" page data from the server and hands the outcome to the attached view.
 * getMineData reads the token and paging values, posts them, and on a 200 reply routes the parsed
 * MineBean to one of three view callbacks chosen by the action string. The loading indicator is
 * hidden on every reply and on transport failure.
 */
package com.dalridex.flash.core.mine;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class MinePresenter extends BasePresenter<MineContract.IView> implements MineContract.IPresenter {

    @Override
    public void getMineData(String action) {
        // The view is fetched once and this same reference is used inside the asynchronous
        // callback.
        MineContract.IView mView = getView();
        mView.showLoading();

        // Paging and publish id come from the view at request time, so the view must update them
        // before a refresh or load-more call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("page", mView.getPage());
        params.put("size", mView.getSize());
        params.put("publish_id", mView.getPublishId());

        HttpHelper.getInstance().post(HttpUtil.HOMEPAGE, params, MineBean.class, new ICallBack<MineBean>() {
            @Override
            public void onSuccess(MineBean result) {
                mView.hideLoading();
                // Code 200 with null data is shown as an end-of-data message, and no success
                // callback runs.
                if (200 == result.getCode()) {
                    if (result.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        return;
                    }

                    // An action other than the three below only hides the loading indicator, with
                    // no further effect.
                    switch (action) {
                        case "getHomePage":
                            mView.getMineSuccess(result);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(result);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(result);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Any code other than 200 shows the server's message, and code 201
                    // additionally calls the view's onFailed with the full result.
                    mView.showMsg(result.getMessage());
                    if (201 == result.getCode()) {
                        mView.onFailed(result);
                    }
                }
            }

            @Override
            public void onFailed(String errorString) {
                mView.hideLoading();
            }
        });
    }
}
