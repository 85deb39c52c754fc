package com.dalridex.flash.core.list.comment;

import java.util.List;

/**
 * Answer of icommentArticleList: a page of the articles the user commented on.
 */
public class MyCommentListBean {

    private int code;
    private String message;
    private MyCommentListData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MyCommentListData getData() {
        return data;
    }

    public static class MyCommentListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyCommentListModel> articleList;

        public List<MyCommentListModel> getArticleList() {
            return articleList;
        }

        public static class MyCommentListModel {
            private int news_id;
            private String userid;
            String title;
            private String content;
            private long create_time;
            private String[] img;

            public int getNews_id() {
                return news_id;
            }

            /**
             * The article author's id.
             */
            public String getUserid() {
                return userid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String[] getImg() {
                return img;
            }
        }
    }
}
