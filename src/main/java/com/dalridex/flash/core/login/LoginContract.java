/*
 * Pairs the login view, which supplies mobile and code and receives validation and success
 * callbacks, with a presenter whose requests carry an action string.
 */
package com.dalridex.flash.core.login;

import com.dalridex.lib_common.base.BaseView;

public interface LoginContract {

    interface IView extends BaseView {

        void getSendCodeSuccess(LoginBean bean);

        void mobileIsNull();

        void inputRightMobile();

        void codeIsNull();

        void getLoginSuccess(LoginBean bean);

        String getMobile();

        String getCode();
    }

    interface IPresenter {

        void getSendCodeData(String action);

        void getLoginData(String action);
    }
}
