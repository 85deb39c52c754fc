package com.dalridex.flash.core.homepage;

import com.dalridex.lib_common.base.BaseView;

/**
 * MVP contract for the home feed. The view supplies the page, size and category that the presenter
 * reads when it builds a request.
 */
public interface HomePageContract {

    interface IView extends BaseView {
        void getCateSuccess(CateBean bean);
        void getHomePageSuccess(HomePageBean bean);
        void onRefreshSuccess(HomePageBean bean);
        void onLoadMoreSuccess(HomePageBean bean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        int getPage();
        int getSize();
        String getCateId();
    }

    interface IPresenter {
        void getCateData(String action);
        void getHomePageData(String action);
    }
}
