package com.dalridex.flash.core.other_right;

import com.dalridex.flash.core.list.ArticleListItem;
import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of myArticleList with flag mark, for the history tab.
 */
public class OtherRightBean extends BaseBean<OtherRightBean.OtherRightData> {

    public static class OtherRightData {
        /**
         * Absent when the page holds no item.
         */
        private List<OtherRightModel> markList;

        public List<OtherRightModel> getMarkList() {
            return markList;
        }

        public static class OtherRightModel extends ArticleListItem {
            public int getNews_id() {
                return news_id;
            }
        }
    }
}
