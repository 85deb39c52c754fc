package com.dalridex.flash.core.other_left;

import java.util.List;

/**
 * Answer of myArticleList with flag collect, for the collections tab.
 */
public class OtherLeftBean {

    private int code;
    private String message;
    private OtherLeftData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OtherLeftData getData() {
        return data;
    }

    public static class OtherLeftData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherLeftModel> collectList;

        public List<OtherLeftModel> getCollectList() {
            return collectList;
        }

        public static class OtherLeftModel {
            private int news_id;
            private String title;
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
