package com.dalridex.flash.core.list.like;

import com.dalridex.lib_common.base.BaseView;

public interface MyLikeListContract {

    /**
     * The presenter reads getPage, getSize and getFlag when it builds each request.
     */
    interface IView extends BaseView{
        void getMyLikeListSuccess(MyLikeListBean bean);

        void onRefreshSuccess(MyLikeListBean bean);

        void onLoadMoreSuccess(MyLikeListBean bean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        int getPage();

        int getSize();

        String getFlag();
    }

    interface IPresenter{
        /**
         * The action decides which IView success callback gets the response.
         */
        void getMyLikeListData(String action);
    }
}
