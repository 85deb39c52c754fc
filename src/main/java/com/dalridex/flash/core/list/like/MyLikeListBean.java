package com.dalridex.flash.core.list.like;

import java.util.List;

/**
 * Answer of myArticleList with flag like: a page of the articles the user likes.
 */
public class MyLikeListBean {

    private int code;
    private String message;
    private MyLikeListData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MyLikeListData getData() {
        return data;
    }

    public static class MyLikeListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyLikeListModel> likeList;

        public List<MyLikeListModel> getLikeList() {
            return likeList;
        }

        public static class MyLikeListModel {
            private int news_id;
            String title;
            private String content;
            private long create_time;
            private String[] img;

            public int getNews_id() {
                return news_id;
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
