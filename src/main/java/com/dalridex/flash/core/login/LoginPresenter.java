/*
 * Validates the login screen's input, posts it through HttpHelper and routes the parsed LoginBean
 * back to the view. getSendCodeData requires a non-empty, well-formed mobile. getLoginData
 * requires a non-empty code and sends mobile and code together. Both show loading before the post
 * and hide it in either callback. A response counts only when its code is 200; otherwise the
 * server's message is shown.
 */
package com.dalridex.flash.core.login;

import com.alibaba.android.arouter.utils.TextUtils;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;
import com.dalridex.lib_common.util.Util;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPresenter {


    @Override
    public void getSendCodeData(final String action) {
        // getView() is read once here, and both response callbacks use this same reference.
        final LoginContract.IView mView = getView();
        if (TextUtils.isEmpty(mView.getMobile())) {
            mView.mobileIsNull();
            return;
        }
        // Runs only after the empty test, so an empty mobile always gets mobileIsNull rather than
        // inputRightMobile.
        if (!Util.isMobile(mView.getMobile())) {
            mView.inputRightMobile();
            return;
        }
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getMobile());
        HttpHelper.getInstance().post(HttpUtil.SEND_CODE, map, LoginBean.class, new ICallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                mView.hideLoading();
                // Success needs code 200 and an action equal to the case label. Any other action
                // leaves the view with loading hidden and no further callback.
                if (200 == bean.getCode()) {
                    switch (action) {
                        case "getSendCodeData":
                            mView.getSendCodeSuccess(bean);
                            break;
                    }
                } else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });
    }


    @Override
    public void getLoginData(final String action) {
        final LoginContract.IView mView = getView();
        // Only the code is checked; the mobile goes into the request exactly as getMobile returns
        // it.
        if (TextUtils.isEmpty(mView.getCode())) {
            mView.codeIsNull();
            return;
        }
        mView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mView.getMobile());
        map.put("code", mView.getCode());
        HttpHelper.getInstance().post(HttpUtil.LOGIN, map, LoginBean.class, new ICallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()) {
                    switch (action) {
                        case "getLoginData":
                            mView.getLoginSuccess(bean);
                            break;
                    }
                } else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                mView.hideLoading();
            }
        });


    }
}
