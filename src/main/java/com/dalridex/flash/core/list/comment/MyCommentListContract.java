package com.dalridex.flash.core.list.comment;

import com.dalridex.lib_common.base.BaseView;

public interface MyCommentListContract {
    interface IView extends BaseView {
        void getMyCommentListSuccess(MyCommentListBean bean);

        int getPage();

        int getSize();

        void onRefreshSuccess(MyCommentListBean bean);

        void onLoadMoreSuccess(MyCommentListBean bean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();
    }

    interface IPresenter {
        /**
         * The action chooses which IView success callback receives the result.
         */
        void getMyCommentListData(String action);
    }
}
