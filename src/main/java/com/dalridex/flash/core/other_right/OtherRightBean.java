package com.dalridex.flash.core.other_right;

import java.util.List;

/**
 * Answer of myArticleList with flag mark, for the history tab.
 */
public class OtherRightBean {

    private int code;
    private String message;
    private OtherRightData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OtherRightData getData() {
        return data;
    }

    public static class OtherRightData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherRightModel> markList;

        public List<OtherRightModel> getMarkList() {
            return markList;
        }

        public static class OtherRightModel {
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
