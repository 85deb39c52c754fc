/*
 * String keys that name each kind of request, plus two tags for list loading states. They carry no
 * behaviour of their own. Every value is distinct, so any one of them can be compared against a
 * received key without ambiguity.
 */
package com.dalridex.flash.http;

public class HttpAction {
    public static final String GET_CATE = "getCate";//获取类型列表
    public static final String GET_ARTICLE_DETAIL_DATA = "getArticleDetailData";//获取文章详情
    public static final String GET_LOGIN_DATA = "getLoginData";//获取登录数据
    public static final String GET_SEND_CODE_DATA = "getSendCodeData";//发送短信验证码
    public static final String GET_COMMENT_LIST = "getCommentList";//获取评论列表
    public static final String GET_I_COMMENT_REPLY = "getICommentReply";//发表评论
    public static final String GET_I_COMMENT_LIKE = "getICommentLike";//点赞评论
    public static final String GET_USER_INFO = "getUserInfo";//获取用户信息
    public static final String GET_UPLOAD = "getUpload";//上传图片
    public static final String GET_UPDATE_USER_INFO = "getUpdateUserInfo";//编辑用户资料
    public static final String GET_CREATE_NEWS = "getCreateNews";//创建资讯
    /**
     * Unlike most keys here, this value and the next one drop the "get" prefix and match the
     * endpoint path names in HttpUtil. Compare against the literal value rather than assuming the
     * usual pattern.
     */
    public static final String GET_ICOMMENT_ARTICLE_LIST = "icommentArticleList";//我点评过的
    public static final String GET_MY_ARTICLE_LIST = "myArticleList";//我发表的
    public static final String GET_LIKE_ARTICLE = "getLikeArticle";//喜欢的文章列表
    public static final String GET_COLLECT_ARTICLE = "getCollectArticle";//收藏的文章列表
    public static final String GET_HOMEPAGE = "getHomePage";//首页


    public static final String GET_ASSET_LIST = "getAssetList";//资产列表

    //list加载状态
    public static final String PULLREFRESH = "pullrefresh";
    public static final String LOADMOREREFRESH =  "loadmorerefresh";




}
