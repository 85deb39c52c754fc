package com.dalridex.flash.core.article_details;

/**
 * Answer of iCommentReply and iCommentLike.
 */
public class ICommentReplyBean {

    private int code;
    private String message;
    private ICommentReplyData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ICommentReplyData getData() {
        return data;
    }

    public static class ICommentReplyData {
        private String comment_id;

        public String getComment_id() {
            return comment_id;
        }
    }
}
