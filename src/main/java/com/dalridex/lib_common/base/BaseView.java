/*
 * View callbacks for a message and a loading indicator, implemented by both base classes.
 */
package com.dalridex.lib_common.base;

/**
 * 继承这个接口
 */
public interface BaseView<T> {

    void showMsg(String msg);

    void showLoading();

    void hideLoading();
}
