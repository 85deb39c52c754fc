/*
 * A data object with the session token string and the int user id; sendCode and login both parse
 * into this one shape.
 */
package com.dalridex.flash.core.login;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer of sendCode and login.
 */
public class LoginBean extends BaseBean<LoginBean.LoginData> {

    public static class LoginData {
        private String token;
        private int userid;

        public String getToken() {
            return token;
        }

        public int getUserid() {
            return userid;
        }
    }
}
