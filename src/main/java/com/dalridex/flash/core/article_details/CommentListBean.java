/*
 * Plain data holders for a comment page: data carries a total and a list of comments, each comment
 * nests its replies in sub_list, and each reply names its author in from_user. The field names
 * follow the answer's keys, so renaming a field changes what gets read.
 */
package com.dalridex.flash.core.article_details;

import com.dalridex.flash.http.BaseBean;

import java.util.List;

/**
 * Answer of commentList: one page of an article's comments, each with its replies.
 */
public class CommentListBean extends BaseBean<CommentListBean.CommentListData> {

    public static class CommentListData {
        /**
         * A count sent by the server and kept apart from the list; nothing here ties it to
         * comment's size.
         */
        private int total;
        private List<CommentListModel> comment;

        public int getTotal() {
            return total;
        }

        public List<CommentListModel> getComment() {
            return comment;
        }

        /**
         * The only mutable model here: its setters let a comment's fields be changed after
         * parsing, while replies expose getters alone.
         */
        public static class CommentListModel {
            private int comment_id;
            private int userid;
            private String nickname;
            private String avatar;
            private String content;
            /**
             * Seconds since the epoch held in an int, unlike the long create_time of articles; it
             * can be passed unchanged to TimeUtils.getTimeFormat, which takes a long.
             */
            private int create_time;
            /**
             * Kept apart from like, so a change to one needs the other changed to match.
             */
            private int like_count;
            /**
             * "call" when liked, "calloff" when not.
             */
            private String like;
            private List<ReplyListModel> sub_list;

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public List<ReplyListModel> getSub_list() {
                return sub_list;
            }

            /**
             * A reply read only through getters; it carries its own reply_id, time and like state,
             * but gives its author only as nickname and avatar.
             */
            public static class ReplyListModel {
                private int reply_id;
                /**
                 * The id of the comment this reply sits under, matching that comment's comment_id.
                 */
                private int comment_id;
                private String content;
                /**
                 * Seconds in an int, the same as the comment's create_time.
                 */
                private int create_time;
                private int like_count;
                private String like;
                /**
                 * Holds no user id, so a reply's author is known only by what is displayed.
                 */
                private FromUser from_user;

                public int getReply_id() {
                    return reply_id;
                }

                public int getComment_id() {
                    return comment_id;
                }

                public String getContent() {
                    return content;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public int getLike_count() {
                    return like_count;
                }

                public String getLike() {
                    return like;
                }

                public FromUser getFrom_user() {
                    return from_user;
                }

                public static class FromUser {
                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
                }
            }
        }
    }
}
