/*
 * Fetches settings data for the attached view. getSetData shows loading and posts the token
 * together with the page, size and publisher id the view reports. It then hands the resulting
 * SetBean to one of three view callbacks, chosen by the action string.
 */
package com.dalridex.flash.core.set;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class SetPresenter extends BasePresenter<SetContract.IView> implements SetContract.IPresenter {
    @Override
    public void getSetData(final String action) {
        // The view is captured now, so the callbacks report to the view that was attached when the
        // request was made.
        final SetContract.IView mView = getView();
        mView.showLoading();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getToken());
        map.put("page", mView.getPage());
        map.put("size", mView.getSize());
        map.put("publish_id", mView.getPublishId());

        HttpHelper.getInstance().post(HttpUtil.HOMEPAGE, map, SetBean.class, new ICallBack<SetBean>() {
            @Override
            public void onSuccess(SetBean bean) {
                mView.hideLoading();

                // Only code 200 reaches the action switch. Any other code shows the bean's
                // message, and an action that matches no case does nothing.
                if (200 == bean.getCode()){
                    // With code 200 a null action throws here, since a switch on a String
                    // dereferences it.
                    switch (action){
                        case "getHomePage":
                            mView.getSetSuccess(bean);
                            break;
                        case "pullrefresh":
                            mView.onRefreshSuccess(bean);
                            break;
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(bean);
                            break;
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                mView.hideLoading();
            }
        });
    }
}
