package com.dalridex.flash.core.article_details;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer of articleDetail (and of likeArticle / collectArticle, whose data is empty).
 */
public class ArticleDetailBean extends BaseBean<ArticleDetailBean.ArticleDetailData> {

    public static class ArticleDetailData {
        private ArticleDetailModel newsDetail;

        public ArticleDetailModel getNewsDetail() {
            return newsDetail;
        }

        public static class ArticleDetailModel {
            private String title;
            /**
             * Text parts separated by '#'; each part equal to "img" stands for the next picture.
             */
            private String content;
            private String[] img;
            private long create_time;
            private String from;
            /**
             * 1 when the user likes / collected the article, else 0.
             */
            private int like;
            private int collect;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String[] getImg() {
                return img;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getFrom() {
                return from;
            }

            public int getLike() {
                return like;
            }

            public int getCollect() {
                return collect;
            }
        }
    }
}
