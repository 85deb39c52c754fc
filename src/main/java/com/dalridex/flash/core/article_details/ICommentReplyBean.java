/*
 * The data holds only comment_id, and as text, unlike the int comment_id of CommentListModel.
 */
package com.dalridex.flash.core.article_details;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer of iCommentReply and iCommentLike.
 */
public class ICommentReplyBean extends BaseBean<ICommentReplyBean.ICommentReplyData> {

    public static class ICommentReplyData {
        private String comment_id;

        public String getComment_id() {
            return comment_id;
        }
    }
}
