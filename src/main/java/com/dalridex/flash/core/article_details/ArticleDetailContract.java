/*
 * Pairs the article-detail presenter with its view. The presenter reads every request parameter
 * from the IView getters at the moment of the call, so the view sets those values before calling.
 * Results come back through the view's success and failure callbacks.
 */
package com.dalridex.flash.core.article_details;

import com.dalridex.lib_common.base.BaseView;

public interface ArticleDetailContract {
    interface IPresenter {
        /**
         * Each flag must equal the action string the presenter's switch expects, or a successful
         * reply reaches no callback.
         */
        void getArticleDetailData(String flag);
        void getArticleLikeData(String flag);
        void getArticleCollectData(String flag);
        void getCommentListData(String flag);
        void getICommentReplyData(String flag);
        void getICommentLikeData(String flag);
    }

    interface IView extends BaseView {

        String getNewsId();
        String getLikeFlag();
        String getCollectFlag();
        /**
         * Sent as the comment list's page and size parameters.
         */
        int getPageNo();
        int getPageSize();
        String getCommentId();
        String getToUserId();
        String getContent();
        String getFlag();
        String getReplyId();

        /**
         * Called only when the reply code is 200 and the flag matched.
         */
        void getArticleDetailSuccess(ArticleDetailBean bean);
        void getArticleLikeSuccess(ArticleDetailBean bean);
        void getArticleCollectSuccess(ArticleDetailBean bean);
        void onRefreshSuccess(CommentListBean bean);
        void onLoadMoreSuccess(CommentListBean bean);

        // A load-more that brought no rows: the view takes back the page it advanced.
        void onLoadMoreFailed();
        void getCommentListSuccess(CommentListBean bean);
        void getICommentReplySuccess(ICommentReplyBean bean);
        void getICommentLikeSuccess(ICommentReplyBean bean);


    }
}
