/*
 * Builds the server endpoint URLs from one base host. getMainHost returns the system property
 * flash.host when it is set and non-empty; otherwise it returns mainHost or testHost depending on
 * isLine. Each endpoint constant appends a fixed "/index/..." path to that host. The constants are
 * evaluated once, when the class is first loaded, so the property must be set before then. A later
 * change to the property affects direct getMainHost calls but not the constants already built.
 */
package com.dalridex.flash.http;

public final class HttpUtil {

    /**
     * isLine is a compile-time constant set to true, so without the system property the host is
     * always mainHost.
     */
    private static final boolean isLine = true;
    private static final String testHost = "https://staging.example/web-biz";
    private static final String mainHost = "https://api.example/public/index.php/index";

    public static String getMainHost() {
        // The system property flash.host points the app at another server (the stubs/ stand-in).
        String host = System.getProperty("flash.host");
        // An empty property counts as unset, so "" falls back to the built-in host instead of
        // producing relative paths such as "/index/login".
        if (host != null && !host.isEmpty()) {
            return host;
        }
        return isLine ? mainHost : testHost;
    }

    //域名
    public static final String CATE = getMainHost() + "/index/getCate";
    /**
     * Example: with no property set, HOMEPAGE becomes mainHost + "/index/welcome".
     */
    public static final String HOMEPAGE = getMainHost() + "/index/welcome";
    public static final String ARTICLE_DETAIL = getMainHost() + "/index/articleDetail";
    public static final String LOGIN = getMainHost() + "/index/login";
    public static final String SEND_CODE = getMainHost() + "/index/sendCode";
    public static final String COMMENT_LIST = getMainHost() + "/index/commentList";
    public static final String I_COMMENT_REPLY = getMainHost() + "/index/iCommentReply";
    public static final String I_COMMENT_LIKE = getMainHost() + "/index/iCommentLike";
    public static final String USER_INFO = getMainHost() + "/index/userInfo";
    public static final String UPLOAD = getMainHost() + "/index/upload";
    public static final String CREATE_NEWS = getMainHost() + "/index/createNews";
    public static final String ICOMMENT_ARTICLE_LIST = getMainHost() + "/index/icommentArticleList";
    public static final String TO_MY_REPLY = getMainHost() + "/index/toMyReply";

    public static final String MY_ARTICLE_LIST = getMainHost() + "/index/myArticleList";
    public static final String LIKE_ARTICLE = getMainHost() + "/index/likeArticle";
    public static final String COLLECT_ARTICLE = getMainHost() + "/index/collectArticle";

}
