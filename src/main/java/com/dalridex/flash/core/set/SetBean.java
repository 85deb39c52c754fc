package com.dalridex.flash.core.set;

/**
 * Answer the settings presenter reads.
 */
public class SetBean {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
