package com.dalridex.flash.core.list.comment;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of icommentArticleList: a page of the articles the user commented on.
 */
public class MyCommentListBean extends BaseBean<MyCommentListBean.MyCommentListData> {

    public static class MyCommentListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyCommentListModel> articleList;

        public List<MyCommentListModel> getArticleList() {
            return articleList;
        }

        public static class MyCommentListModel extends ArticleListItem {
            /**
             * The article author's id.
             */
            private String userid;

            public int getNews_id() {
                return news_id;
            }

            public String getUserid() {
                return userid;
            }
        }
    }
}
