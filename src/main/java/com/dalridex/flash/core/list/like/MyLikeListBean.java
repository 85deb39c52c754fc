package com.dalridex.flash.core.list.like;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag like: a page of the articles the user likes.
 */
public class MyLikeListBean extends BaseBean<MyLikeListBean.MyLikeListData> {

    public static class MyLikeListData {
        /**
         * Absent when the page holds no item.
         */
        private List<MyLikeListModel> likeList;

        public List<MyLikeListModel> getLikeList() {
            return likeList;
        }

        public static class MyLikeListModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
