package com.dalridex.flash.core.list.collect;

import com.dalridex.lib_common.base.BaseView;

/**
 * Contract between the collected-list screen and its presenter.
 */
public interface MyCollectListContract {

    interface IPresenter {

        /**
         * The action picks which view callback receives a successful response.
         */
        void getMyCollectListData(String action);

    }

    interface IView extends BaseView {

        void getMyCollectListSuccess(MyCollectListBean myCollectListBean);

        void onRefreshSuccess(MyCollectListBean myCollectListBean);

        void onLoadMoreSuccess(MyCollectListBean myCollectListBean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        /**
         * Read by the presenter on every request, so these values must be current before the call.
         */
        int getPage();

        int getSize();

        String getFlag();

    }

}
