package com.dalridex.flash.core.other_centre;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag like, for the likes tab.
 */
public class OtherCenterBean extends BaseBean<OtherCenterBean.OtherCentreData> {

    public static class OtherCentreData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherCenterModel> likeList;

        public List<OtherCenterModel> getLikeList() {
            return likeList;
        }

        public static class OtherCenterModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
