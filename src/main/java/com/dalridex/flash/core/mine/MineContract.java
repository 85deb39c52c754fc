/*
 * Declares personal-center callbacks for results fetched by publish id, page and size, with
 * refresh and load-more variants, and a presenter taking an action string.
 */
package com.dalridex.flash.core.mine;

import com.dalridex.lib_common.base.BaseView;

public interface MineContract {

    interface IView extends BaseView {

        void getMineSuccess(MineBean bean);

        String getPublishId();

        int getPage();

        int getSize();

        void onRefreshSuccess(MineBean bean);

        void onLoadMoreSuccess(MineBean bean);

        void onFailed(MineBean bean);
    }

    interface IPresenter {

        void getMineData(String action);
    }
}
