package com.dalridex.flash.core.other_right;

import com.dalridex.lib_common.base.BaseView;

/**
 * The presenter reads page and size from the view when it builds the request. The action string
 * picks which success callback runs.
 */
public interface OtherRightContract {
    interface IPresenter {
        void getOtherRightData(String action);
    }

    interface IView extends BaseView {
        void getOtherRightSuccess(OtherRightBean otherRightBeans);

        void onRefreshSuccess(OtherRightBean otherRefreshRightBeans);

        void onLoadMoreSuccess(OtherRightBean otherLoadMoreRightBeans);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        int getPage();

        int getSize();

        String getPublishId();
    }
}
