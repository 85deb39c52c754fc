package com.dalridex.flash.core.other_centre;

import com.dalridex.lib_common.base.BaseView;

/**
 * MVP contract for the liked-items list. The view supplies the paging values, and the presenter
 * reports results through the callback that matches the action.
 */
public interface OtherCenterContract {

    interface IView extends BaseView {

        int getPage();

        int getSize();

        String getPublishId();

        void getOtherCentreSuccess(OtherCenterBean bean);

        void onRefreshSuccess(OtherCenterBean bean);

        void onLoadMoreSuccess(OtherCenterBean bean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();
    }

    interface IPresenter {

        /**
         * The action string decides which view callback receives the result.
         */
        void getOtherCentreData(String action);
    }
}
