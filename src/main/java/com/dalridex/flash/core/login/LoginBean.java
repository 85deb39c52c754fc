package com.dalridex.flash.core.login;

/**
 * Answer of sendCode and login.
 */
public class LoginBean {

    private int code;
    private String message;
    private LoginData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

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
