package com.dalridex.flash.core.list.collect;

import java.util.List;

/**
 * Answer of myArticleList with flag collect: a page of the user's collections.
 */
public class MyCollectListBean {

    private int code;
    private String message;
    private MyCollectListData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public MyCollectListData getData() {
        return data;
    }

    public static class MyCollectListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyCollectListModel> collectList;

        public List<MyCollectListModel> getCollectList() {
            return collectList;
        }

        public static class MyCollectListModel {
            private int news_id;
            private String title;
            private String content;
            private long create_time;
            private String[] img;

            public int getNew_id() {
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
