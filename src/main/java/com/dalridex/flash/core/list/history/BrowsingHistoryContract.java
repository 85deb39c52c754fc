package com.dalridex.flash.core.list.history;

import com.dalridex.lib_common.base.BaseView;

public interface BrowsingHistoryContract {
    /**
     * from names the caller so the presenter can pick the matching IView callback.
     */
    interface IPresenter{
        /**
         * 加载网络数据
         */
        void getBrowsingHistoryData(String from);
    }

    interface IView extends BaseView {
        /**
         * 服务器响应
         */
        void getBrowsingHistorySuccess(BrowsingHistoryBean browsingHistoryBean);
        /**
         * 下拉刷新服务器响应
         */
        void onRefreshSuccess(BrowsingHistoryBean browsingHistoryBean);
        /**
         * 加载更多服务器响应
         */
        void onLoadMoreSuccess(BrowsingHistoryBean browsingHistoryBean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();

        /**
         * Read by the presenter each time it builds a request.
         */
        int getPage();

        int getSize();

        String getFlag();
    }
}
