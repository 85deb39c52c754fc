package com.dalridex.flash.core.mine;

/**
 * Answer the personal centre's presenter reads.
 */
public class MineBean {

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
