package com.dalridex.lib_common.base;

/**
 * Base of every presenter: holds the view between attach (BaseMvpActivity and BaseMvpFragment pass
 * themselves) and detach.
 */
public abstract class BasePresenter<V> {

    private V mView;

    @SuppressWarnings("unchecked")
    public void attach(BaseView view) {
        mView = (V) view;
    }

    public void detach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
