/*
 * Carries out the article-detail network calls. Each method shows loading, builds a parameter map
 * from the view's getters, posts it through HttpHelper and hides loading when the reply arrives.
 * All calls except the comment list add the app token. A reply code of 200 reaches a view callback
 * only when the action string equals the single case label that method knows; any other action is
 * dropped. A non-200 code shows the server's message, and a network failure only hides loading,
 * except on the comment list's load-more path, which also makes the view take back its page.
 */
package com.dalridex.flash.core.article_details;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.lib_common.base.BasePresenter;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;

import java.util.HashMap;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailContract.IView> implements ArticleDetailContract.IPresenter {

    @Override
    public void getArticleDetailData(final String action) {
        // The view is fetched once and captured by the callback, so the reply is delivered to the
        // view that was attached when the request started.
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        // The token comes from the application singleton rather than the view.
        params.put("token", MyApplication.getInstance().getToken());
        params.put("news_id",mView.getNewsId());

        HttpHelper.getInstance().post(HttpUtil.ARTICLE_DETAIL, params, ArticleDetailBean.class, new ICallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean) {
                mView.hideLoading();
                // Only code 200 counts as success; any other code shows the bean's message and
                // calls no success callback.
                if (200 == bean.getCode()){
                    // Only the action "getArticleDetailData" delivers the bean.
                    switch (action){
                        case "getArticleDetailData":
                            mView.getArticleDetailSuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                // A transport failure shows no message, only clears the loading state.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getArticleLikeData(final String action) {
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        params.put("token", MyApplication.getInstance().getToken());
        params.put("news_id",mView.getNewsId());
        // The like flag is read from the view at call time and sent as is.
        params.put("flag",mView.getLikeFlag());

        HttpHelper.getInstance().post(HttpUtil.LIKE_ARTICLE, params, ArticleDetailBean.class, new ICallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()){
                    switch (action){
                        // The expected action is "getLikeArticle", not the method's name.
                        case "getLikeArticle":
                            mView.getArticleLikeSuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getArticleCollectData(final String action) {
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        params.put("token", MyApplication.getInstance().getToken());
        params.put("news_id",mView.getNewsId());
        params.put("flag",mView.getCollectFlag());

        HttpHelper.getInstance().post(HttpUtil.COLLECT_ARTICLE, params, ArticleDetailBean.class, new ICallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()){
                    switch (action){
                        // The expected action is "getCollectArticle".
                        case "getCollectArticle":
                            mView.getArticleCollectSuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getCommentListData(final String action) {
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        // This request carries no token, only the article id and the paging values.
        params.put("news_id",mView.getNewsId());
        params.put("page",mView.getPageNo());
        params.put("size",mView.getPageSize());

        HttpHelper.getInstance().post(HttpUtil.COMMENT_LIST, params, CommentListBean.class, new ICallBack<CommentListBean>() {
            @Override
            public void onSuccess(CommentListBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()){
                    // A 200 reply with null data counts as the end of the list. For load-more, the
                    // view is told so it can step its page number back; a first load just shows
                    // the message.
                    if (bean.getData() == null) {
                        mView.showMsg("没有更多数据了...");
                        if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                        return;
                    }
                    switch (action){
                        // "loadmorerefresh" appends through onLoadMoreSuccess, and
                        // "getCommentList" loads the list through getCommentListSuccess.
                        case "loadmorerefresh":
                            mView.onLoadMoreSuccess(bean);
                            break;
                        case "getCommentList":
                            mView.getCommentListSuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                    // A server error on load-more also rolls the page back, so a retry asks for
                    // the same page.
                    if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
                // A network failure on load-more rolls the page back as well; other actions only
                // hide loading.
                if ("loadmorerefresh".equals(action)) mView.onLoadMoreFailed();
            }
        });
    }

    @Override
    public void getICommentReplyData(final String action) {
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        params.put("token",MyApplication.getInstance().getToken());
        params.put("news_id",mView.getNewsId());
        // A reply needs content, the target user and the comment id from the view, as well as the
        // article id.
        params.put("content",mView.getContent());
        params.put("to_userid",mView.getToUserId());
        params.put("comment_id",mView.getCommentId());

        HttpHelper.getInstance().post(HttpUtil.I_COMMENT_REPLY, params, ICommentReplyBean.class, new ICallBack<ICommentReplyBean>() {
            @Override
            public void onSuccess(ICommentReplyBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()){
                    switch (action){
                        case "getICommentReply":
                            mView.getICommentReplySuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getICommentLikeData(final String action) {
        final ArticleDetailContract.IView mView = getView();
        mView.showLoading();
        HashMap<String,Object> params = new HashMap<>();

        params.put("token",MyApplication.getInstance().getToken());
        // A like on a comment or reply sends the flag, comment id and reply id; the reply is
        // parsed as the same bean type as a posted reply.
        params.put("flag",mView.getFlag());
        params.put("comment_id",mView.getCommentId());
        params.put("reply_id",mView.getReplyId());

        HttpHelper.getInstance().post(HttpUtil.I_COMMENT_LIKE, params, ICommentReplyBean.class, new ICallBack<ICommentReplyBean>() {
            @Override
            public void onSuccess(ICommentReplyBean bean) {
                mView.hideLoading();
                if (200 == bean.getCode()){
                    switch (action){
                        case "getICommentLike":
                            mView.getICommentLikeSuccess(bean);
                            break;
                        default:
                    }
                }else {
                    mView.showMsg(bean.getMessage());
                }
            }

            @Override
            public void onFailed(String error) {
                mView.hideLoading();
            }
        });
    }
}
