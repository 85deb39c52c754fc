package com.dalridex.flash.core.set;

import com.dalridex.lib_common.base.BaseView;

/**
 * Pairs the settings view with its presenter.
 */
public interface SetContract {
    interface IView extends BaseView{
        /**
         * 成功
         * @param bean
         */
        void getSetSuccess(SetBean bean);
        /**
         * 刷新成功
         * @param bean
         */
        void onRefreshSuccess(SetBean bean);

        /**
         * 加载成功
         * @param bean
         */
        void onLoadMoreSuccess(SetBean bean);

        /**
         * 发布者ID
         * @return
         */
        String getPublishId();

        /**
         * 每页显示数量
         * @return
         */
        int getSize();

        /**
         * 当前页数
         * @return
         */
        int getPage();
    }

    /**
     * action selects which IView callback receives a successful response.
     */
    interface IPresenter{
        /**
         * 请求数据
         * @param action
         */
        void getSetData(String action);
    }
}
