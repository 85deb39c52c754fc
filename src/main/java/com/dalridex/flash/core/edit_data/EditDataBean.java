/*
 * The profile sits one level down, as data.user, and is read through getters only; nothing here
 * can change it.
 */
package com.dalridex.flash.core.edit_data;

import com.dalridex.flash.http.BaseBean;

/**
 * Answer of userInfo: the user's profile for flag get, empty data for flag post.
 */
public class EditDataBean extends BaseBean<EditDataBean.EditDataData> {

    public static class EditDataData {
        private EditDataModel user;

        public EditDataModel getUser() {
            return user;
        }

        public static class EditDataModel {
            /**
             * An int id, the same type MyApplication.getUserId returns.
             */
            private int userid;
            private String nickname;
            private String avatar;
            /**
             * 1 = male, 2 = female, -1 = unknown.
             */
            private int sex;
            private String introduction;
            /**
             * The account's creation date as text.
             */
            private String create_time;
            private String city;

            public int getUserid() {
                return userid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public String getIntroduction() {
                return introduction;
            }

            /**
             * Already text, unlike the numeric second counts of articles and comments, so it is
             * not meant for TimeUtils.getTimeFormat, which takes seconds.
             */
            public String getCreate_time() {
                return create_time;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
