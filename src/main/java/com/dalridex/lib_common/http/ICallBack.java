package com.dalridex.lib_common.http;

/**
 * Result of one HttpHelper request, delivered on the main thread.
 */
public interface ICallBack<T> {

    void onSuccess(T t);

    void onFailed(String error);
}
