package com.dalridex.flash.core.other_left;

import com.dalridex.lib_common.base.BaseView;

/**
 * Glue between the collection list screen and its presenter.
 */
public interface OtherLeftContract {

    interface IView extends BaseView {
        void getOtherLeftSuccess(OtherLeftBean otherLeftBean);

        void onRefreshSuccess(OtherLeftBean otherLeftBean);

        void onLoadMoreSuccess(OtherLeftBean otherLeftBean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        /**
         * Page and size are read by the presenter at request time, so update them before calling
         * getOtherLeftData.
         */
        int getPage();

        int getSize();

        String getPublishId();
    }

    interface IPresenter {
        void getOtherLeftData(String action);
    }
}
