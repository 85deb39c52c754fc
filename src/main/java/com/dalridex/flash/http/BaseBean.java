package com.dalridex.flash.http;

/**
 * The frame of every API answer: code (200 success, 201 not logged in), message and data.
 */
public class BaseBean<D> {

    private int code;
    private String message;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public D getData() {
        return data;
    }
}
