/*
 * Shows one news article with its comments: the launching Intent gives the user id, news id and
 * nickname, two vertical lists are built (article body pieces and comments), and the presenter is
 * asked for the article and the first comment page. The presenter answers through the success
 * callbacks, which refill the lists shared with the adapters and set the like and collect state.
 * Request parameters live in mutable fields that the presenter reads through the getters, so each
 * click handler sets them before its presenter call. Scrolling to the end asks for the next
 * comment page, and posting a comment adds it to the top of the list.
 */
package com.dalridex.flash.core.article_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.utils.Helper;
import com.dalridex.flash.utils.ItemDecorationPowerful;
import com.dalridex.flash.utils.TimeUtils;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.BottomCommentBar;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.flash.view.ReplyListPopupWindow;
import com.dalridex.flash.view.ReportTypePopupWindow;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.lib_common.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 文章详情页
 */

public class ArticleDetailActivity extends BaseMvpActivity<ArticleDetailContract.IView, ArticleDetailPresenter> implements
        ArticleDetailContract.IView, CustomScrollView.OnScrollChangeListener, ArticleDetailCommentAdapter.OnItemClickListener
        ,ArticleDetailImgAndTvAdapter.OnStringClickListener {

    @BindView(R.id.article_detail_title_bar)
    TitleBar articleDetailTitleBar;
    @BindView(R.id.article_detail_bottom_comment_bar)
    BottomCommentBar articleDetailBottomCommentBar;
    @BindView(R.id.tv_article_detail_title)
    TextView tvTitle;
    @BindView(R.id.riv_head_portrait)
    RoundImageView rivHeadPortrait;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.mImg_Tv_RecyclerView)
    RecyclerView mImgTvRecyclerView;
    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //Img和Text
    private ArticleDetailImgAndTvAdapter mImgAndTvAdapter;
    /**
     * The article body split into ordered text and image-url pieces; this same instance backs
     * mImgAndTvAdapter, so it is cleared and refilled in place.
     */
    private List<String> mImgAndTvList = new ArrayList<>();
    //评论item
    private ArticleDetailCommentAdapter commentAdapter;
    /**
     * Backs commentAdapter; it is changed in place and every change is followed by a notify call
     * so the adapter stays in step.
     */
    private List<CommentListBean.CommentListData.CommentListModel> commentList = new ArrayList<>();

    /**
     * The reply popup is built with this instance, so refilling it before showing the popup
     * changes what the popup lists.
     */
    private List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> replyList = new ArrayList<>();

    private ReportTypePopupWindow reportTypePopupWindow;
    private ReplyListPopupWindow replyListPopupWindow;

    /**
     * Start as "", but getStringExtra gives null when an extra is missing, so these three can
     * become null in initView.
     */
    private String mUserId = "";
    private String mNewsId = "";
    private String mNickname = "";
    private String mFlag = "";
    /**
     * Like state is "call" or "calloff" and collect state is "yes" or "no"; both stay "" until the
     * detail callback maps the server's 0 or 1.
     */
    private String mLikeFlag = "";//文章是否被点赞标识
    private String mCollectFlag = "";//文章是否被收藏标识

    /**
     * Parameters for comment like and comment post requests, written just before the matching
     * presenter call.
     */
    private String mCommentId = "";
    private String mReplyId = "";
    private String mToUserId = "";
    private String mContent = "";
    /**
     * One-based comment page; raised on each scroll to the end and lowered again when a page
     * brings nothing new.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private ArticleDetailBean.ArticleDetailData.ArticleDetailModel newsDetail;

    @Override
    protected void initView(){
        mUserId = getIntent().getStringExtra("userid");
        mNewsId = getIntent().getStringExtra("newsid");
        mNickname = getIntent().getStringExtra("nickname");
        articleDetailTitleBar.setTitle("详情");
        articleDetailTitleBar.setLeftIcon(R.mipmap.back);
        articleDetailTitleBar.setRightIcon(R.mipmap.share);
        articleDetailBottomCommentBar.setTvOrEt(true,false);

        // The null guards keep a repeated initView from building a second adapter and stacking a
        // second divider decoration.
        if (mImgAndTvAdapter == null){
            mImgAndTvAdapter = new ArticleDetailImgAndTvAdapter(this, mImgAndTvList,this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mImgTvRecyclerView.setLayoutManager(manager);
            mImgTvRecyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_F_1), 2));
            mImgTvRecyclerView.setHasFixedSize(true);
            // Both lists sit inside CustomScrollView, so nested scrolling is off and the outer
            // view does all scrolling.
            mImgTvRecyclerView.setNestedScrollingEnabled(false);
            mImgTvRecyclerView.setAdapter(mImgAndTvAdapter);
        }

        if (commentAdapter == null){
            commentAdapter = new ArticleDetailCommentAdapter(this,commentList,this);
            // Refusing vertical scrolling makes the comment list lay out at full height, so its
            // end is reached through the scroll view's onScrollToEnd.
            LinearLayoutManager manager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new ItemDecorationPowerful(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_F_1), 2));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(commentAdapter);
        }
    }

    @Override
    protected void requestServer(){
        // The two requests are started together; neither waits for the other, and each reports to
        // its own success callback.
        mPresenter.getArticleDetailData("getArticleDetailData");
        mPresenter.getCommentListData("getCommentList");
    }

    @Override
    protected void setListener(){
        // Every report reason only closes the popup; no request is sent from here.
        reportTypePopupWindow = new ReportTypePopupWindow(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.rl_not_see:
                        reportTypePopupWindow.dismiss();
                        break;
                    case R.id.rl_erotic:
                        reportTypePopupWindow.dismiss();
                        break;
                    case R.id.rl_advertising:
                        reportTypePopupWindow.dismiss();
                        break;
                    case R.id.rl_illegal:
                        reportTypePopupWindow.dismiss();
                        break;
                    case R.id.rl_fling_abuses:
                        reportTypePopupWindow.dismiss();
                        break;
                }
            }
        });
        // The popup's delete icon only closes it.
        replyListPopupWindow = new ReplyListPopupWindow(this,replyList,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.iv_delete:
                        replyListPopupWindow.dismiss();
                        break;
                }
            }
        });
        scrollView.setOnScrollChangeListener(this);
        articleDetailTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        articleDetailTitleBar.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(ArticleDetailActivity.this,"点击了分享...");
            }
        });
        // Switches the bar from its text display to the edit field, the reverse of the setTvOrEt
        // call in initView.
        articleDetailBottomCommentBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(ArticleDetailActivity.this,"弹出输入框...");
                articleDetailBottomCommentBar.setTvOrEt(false,true);
                articleDetailBottomCommentBar.setRightIcon(R.mipmap.em_dx_checkbox_on);
            }
        });
        articleDetailBottomCommentBar.setRightThreeIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(ArticleDetailActivity.this,"点击了收藏...");
                // The flag is flipped before the request so getCollectFlag gives the presenter the
                // new state; while it is still "" neither branch runs and "" is sent.
                if ("yes".equals(mCollectFlag)){
                    mCollectFlag = "no";
                    articleDetailBottomCommentBar.setRightThreeIcon(R.mipmap.collect_unselected);
                }else if ("no".equals(mCollectFlag)){
                    mCollectFlag = "yes";
                    articleDetailBottomCommentBar.setRightThreeIcon(R.mipmap.collect_selected);
                }
                mPresenter.getArticleCollectData("getCollectArticle");
            }
        });
        articleDetailBottomCommentBar.setRightTwoIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(ArticleDetailActivity.this,"点击了点赞...");
                // Same pattern as collect: toggle the icon and flag locally, then let the
                // presenter read the new value through getLikeFlag.
                if ("call".equals(mLikeFlag)){
                    mLikeFlag = "calloff";
                    articleDetailBottomCommentBar.setRightTwoIcon(R.mipmap.zan_unselected);
                }else if ("calloff".equals(mLikeFlag)){
                    mLikeFlag = "call";
                    articleDetailBottomCommentBar.setRightTwoIcon(R.mipmap.zan_selected);
                }
                mPresenter.getArticleLikeData("getLikeArticle");
            }
        });
        articleDetailBottomCommentBar.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reads these fields through the getters, so they must be set before
                // the request. The bottom bar posts a new top-level comment, so the comment id is
                // cleared: a comment like click stores its id in mCommentId, and sending that id
                // would post the text as a reply to the liked comment.
                mNewsId = getNewsId();
                mContent = articleDetailBottomCommentBar.getEditText();
                mToUserId = mUserId;
                mCommentId = "";
                mPresenter.getICommentReplyData("getICommentReply");
            }
        });
    }

    @Override
    protected ArticleDetailPresenter createPresenter(){
        return new ArticleDetailPresenter();
    }

    //获取文章详情成功后的回调
    @Override
    public void getArticleDetailSuccess(ArticleDetailBean bean) {
        newsDetail = bean.getData().getNewsDetail();
        // Helper.isEmpty picks a fixed placeholder title when the server title is empty.
        if (Helper.isEmpty(newsDetail.getTitle())){
            tvTitle.setText("没有标题");
        }else {
            tvTitle.setText(newsDetail.getTitle());
        }
        String content = newsDetail.getContent();
        String[] img = newsDetail.getImg();
        // Cleared first so a repeated callback does not duplicate the body.
        mImgAndTvList.clear();
        // Content uses "#" as separator and the token "img" marks each picture slot, filled from
        // img in order; for example "a#img#b" with img ["u1"] splits to ["a","img","b"], slot 1
        // becomes "u1", giving ["a","u1","b"].
        if (img != null && img.length > 0){
            String[] split = content.split("#");
            for (int i = 0, j = 0; i < split.length; i++) {
                if ("img".equals(split[i])) {
                    split[i] = split[i].replace(split[i], img[j]);
                    j++;
                }
                mImgAndTvList.add(i, split[i]);
            }
        }else {
            // Without images the whole content stays one text item, "#" characters included.
            mImgAndTvList.add(0,content);
        }
        mImgAndTvAdapter.setList(mImgAndTvList);
        mImgAndTvAdapter.notifyDataSetChanged();

        // Server like 0 maps to "calloff" and 1 to "call"; any other value leaves the icon and
        // flag as they were.
        if (newsDetail.getLike() == 0){
            articleDetailBottomCommentBar.setRightTwoIcon(R.mipmap.zan_unselected);
            mLikeFlag = "calloff";
        }else if (newsDetail.getLike() == 1){
            articleDetailBottomCommentBar.setRightTwoIcon(R.mipmap.zan_selected);
            mLikeFlag = "call";
        }
        if (newsDetail.getCollect() == 0){
            articleDetailBottomCommentBar.setRightThreeIcon(R.mipmap.collect_unselected);
            mCollectFlag = "no";
        }else if (newsDetail.getCollect() == 1){
            articleDetailBottomCommentBar.setRightThreeIcon(R.mipmap.collect_selected);
            mCollectFlag = "yes";
        }
        tvUsername.setText(mNickname);
        // The create time goes through a string into a long before TimeUtils formats it.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(newsDetail.getCreate_time())));
        // Shown as formatted time and source joined by "丶".
        tvTime.setText(timeFormat+"丶"+newsDetail.getFrom());
    }

    //获取评论列表成功后的回调
    @Override
    public void getCommentListSuccess(CommentListBean bean) {
        // The first page replaces the list instead of adding to it.
        commentList.clear();
        commentList.addAll(bean.getData().getComment());
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(CommentListBean bean) {

    }

    @Override
    public void onLoadMoreSuccess(CommentListBean bean) {
        // The size check runs before adding: with total 10 and ten comments loaded, the next
        // scroll asks for page 2, the check matches and onLoadMoreFailed rewinds pageNo to 1.
        if (commentList.size() == bean.getData().getTotal() || bean.getData().getComment().size() == 0){
            ToastUtils.showToast(this,"没有更多数据了...");
            onLoadMoreFailed();
            return;
        }else {
            commentList.addAll(bean.getData().getComment());
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getArticleCollectSuccess(ArticleDetailBean bean) {

    }

    @Override
    public void getArticleLikeSuccess(ArticleDetailBean bean) {

    }

    @Override
    public void getICommentLikeSuccess(ICommentReplyBean bean) {

    }

    //评论回复成功后的回调
    @Override
    public void getICommentReplySuccess(ICommentReplyBean bean) {
        CommentListBean.CommentListData.CommentListModel commentListModel = new CommentListBean.CommentListData.CommentListModel();
        // Integer.valueOf throws NumberFormatException if the returned comment id is not numeric.
        commentListModel.setComment_id(Integer.valueOf(bean.getData().getComment_id()));
        commentListModel.setUserid(MyApplication.getInstance().getUserId());
        commentListModel.setContent(mContent);
        // The new comment is built locally from the returned id and the app's stored user data, so
        // the list updates without fetching again.
        commentListModel.setCreate_time(Integer.valueOf(TimeUtils.getSecondTimestamp(new Date(System.currentTimeMillis()))));//时间戳的单位是秒(s)
        commentListModel.setNickname(MyApplication.getInstance().getNickName());
        commentListModel.setAvatar(MyApplication.getInstance().getHeadPortrait());
        // A fresh comment starts unliked with zero likes, matching the "calloff" value used by the
        // like toggle.
        commentListModel.setLike("calloff");
        commentListModel.setLike_count(0);
        // Inserted at the top; the range change rebinds every row because every later position
        // moved by one.
        commentList.add(0,commentListModel);
        commentAdapter.notifyItemInserted(0);
        commentAdapter.notifyItemRangeChanged(0,commentList.size());
        // Only the input field is cleared; mContent still holds the text that was sent.
        articleDetailBottomCommentBar.setEditText("");
    }

    @Override
    public String getNewsId() {
        return mNewsId;
    }

    @Override
    public String getFlag() {
        return mFlag;
    }

    @Override
    public String getLikeFlag() {
        return mLikeFlag;
    }

    @Override
    public String getCollectFlag() {
        return mCollectFlag;
    }

    @Override
    public String getCommentId() {
        return mCommentId;
    }

    @Override
    public String getReplyId() {
        return mReplyId;
    }

    @Override
    public String getToUserId() {
        // A missing Intent extra leaves null here, which is replaced by "".
        if (mToUserId == null){
            mToUserId = "";
        }
        return mToUserId;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onItemClick(CommentListBean.CommentListData.CommentListModel comment, int pos, String flag) {
        switch (flag){
            case "head_portrait":
                gotoActivity(null,flag);
                break;
            case "name":
                gotoActivity(null,flag);
                break;
            case "zan":
                // mFlag holds the wanted state, the opposite of the comment's current like value.
                if ("calloff".equals(comment.getLike())) {
                    mFlag = "call";
                } else if ("call".equals(comment.getLike())) {
                    mFlag = "calloff";
                }
                mCommentId = String.valueOf(comment.getComment_id());
                // The reply id is cleared so the like request targets the comment itself.
                mReplyId = "";
                mPresenter.getICommentLikeData("getICommentLike");
                break;
            case "reply":
                gotoActivity(null,flag);
                break;
            case "delete":
                // The "delete" action opens the report popup centred over rl_view.
                reportTypePopupWindow.setIntoData(this);
                reportTypePopupWindow.showAtLocation((View) findViewById(R.id.rl_view), Gravity.CENTER, 0, 0);
                break;
            case "all":
                // A null sub_list leaves the reply list empty, and the count shown is
                // replyList.size().
                replyList.clear();
                if (comment.getSub_list() != null){
                    replyList.addAll(comment.getSub_list());
                }
                replyListPopupWindow.setCommentList(true,comment.getAvatar(),comment.getNickname(),
                        replyList.size(),comment.getContent(),comment.getCreate_time(),comment.getLike_count(),
                        comment.getLike(),replyList);
                replyListPopupWindow.showAtLocation((View) findViewById(R.id.rl_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_article_detail;
    }

    /**
     * ButterKnife.bind looks up every bound id in the window's decor view, so the layout must
     * already be in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStringClick(String str) {

    }

    @Override
    public void onScrollToStart() {

    }

    //滚动至尽头,加载更多评论
    @Override
    public void onScrollToEnd() {
        // Raised before the request because the presenter reads the page through getPageNo.
        pageNo += 1;
        mPresenter.getCommentListData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        pageNo--;
    }

    /**
     * 自定义跳转页面的方法
     *
     * @param cls  所要跳转的页面的类名
     * @param flag 页面未开发时提示中显示的标识
     */
    private void gotoActivity(Class<?> cls, String flag) {
        // With a null class only a toast naming flag is shown; every call in this class passes
        // null.
        if (cls != null){
            startActivity(new Intent(this, cls));
        }else {
            ToastUtils.showToast(this, flag + ":努力开发中,敬请期待...");
        }
    }

    /**
     * Counts non-overlapping matches recursively by cutting the text after each hit:
     * countStr("a#b#c", "#") gives 1 + 1 + 0 = 2, and countStr("aaa", "aa") gives 1.
     */
    @SuppressWarnings("unused")
    //计算子字符串在字符串中出现的次数
    public static int countStr(String text, String sub) {//第一个参数是总字符串，第二个参数是所要查字符串的子字符串
        if (text.indexOf(sub) == -1) {
            return 0;
        } else if (text.indexOf(sub) != -1) {
            return 1 + countStr(text.substring(text.indexOf(sub) + sub.length()),
                    sub);
        }
        return 0;

    }
}
