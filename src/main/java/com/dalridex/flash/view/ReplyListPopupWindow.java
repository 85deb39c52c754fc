/*
 * Shows a popup with one comment, its reply count and its list of replies, and handles taps on
 * single replies. The constructor inflates the layout and sends taps on the header, author, like,
 * report and input views to the caller's listener. setCommentList stores the comment's fields and
 * calls initEvent, which fills the views, attaches a new reply adapter and sets up the window; the
 * content view is set only there, so that call has to come before the window is shown. Reply rows
 * call back into onItemClick, which either sends a like toggle to the server or shows a
 * placeholder toast.
 */
package com.dalridex.flash.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.core.article_details.CommentListBean;
import com.dalridex.flash.core.article_details.ICommentReplyBean;
import com.dalridex.flash.core.article_details.ReplyListAdapter;
import com.dalridex.flash.http.HttpUtil;
import com.dalridex.flash.utils.TimeUtils;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.lib_common.http.HttpHelper;
import com.dalridex.lib_common.http.ICallBack;
import com.dalridex.lib_common.img.ShowImageUtils;

import java.util.HashMap;
import java.util.List;

public class ReplyListPopupWindow extends PopupWindow implements ReplyListAdapter.OnItemClickListener {

    /**
     * Used for inflation, image loading, the adapter, toasts and starting activities.
     */
    private final Context mContext;
    /**
     * One listener for every clickable view in the header and input area; the caller tells them
     * apart by the view passed in.
     */
    private final View.OnClickListener mOnClick;
    private View mMenuView;
    private RelativeLayout mPopLayoutRl;
    private ImageView mIvDelete, mIvPicTitle;
    private TextView mTvCommentTitle, mTvNickNameTitle, mTvAttentionTitle, mTvFansNumTitle, mTvAttention;
    private RelativeLayout mRlUserTitle;
    private CustomScrollView mCSV;
    private RelativeLayout mRlCentralMemberAll, mRlCommentOwner, mRlZanLayout, mRlAllComment,
            mRlCommentInputLayout;

    private ImageView mIvPic, mIvReport;
    private TextView mTvNickName, mTvContent, mTvUnmannedZan, mTvTime,
            mTvZanNumText, mTvZanNum,
            mTvFirstComment;

    private LinearLayout mLlZanNumLayout, mLlZanLayout;

    private RecyclerView mRecyclerViewZan, mRecyclerView;
    private ReplyListAdapter mReplyListAdapter;

    private String mPic, mNickName, mContent;
    private String mIsLike;
    private int mCommentNum, mTime, mLikeNum;
    /**
     * Replies for the current comment. Each setCommentList call replaces this list, and it is
     * handed to the adapter that initEvent creates.
     */
    private List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> mReplyList;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView mIvMeme, mIvContacts;
    private TextView mTvComment;

    // 回复列表点击监听
    private ReplyListAdapter.OnItemClickListener mReplyOnItemClick;
    // 是否发送评论 内容
    private boolean isSendComment;
    /**
     * mReplyFlag holds the like action last sent for a reply, either "call" or "calloff".
     */
    private String mCommentId, mReplyId, mReplyFlag;

    public ReplyListPopupWindow(Context context,
                                List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> replyList,
                                View.OnClickListener onClick) {
        super(context);
        this.mContext = context;
        this.mReplyList = replyList;
        this.mOnClick = onClick;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_reply_list, null);
        mPopLayoutRl = mMenuView.findViewById(R.id.comment_pop_layout);
        mIvDelete = mMenuView.findViewById(R.id.iv_delete);
        mTvCommentTitle = mMenuView.findViewById(R.id.tv_comment_title);
        mRlUserTitle = mMenuView.findViewById(R.id.rl_user_title);
        mIvPicTitle = mMenuView.findViewById(R.id.iv_pic_title);
        mTvAttentionTitle = mMenuView.findViewById(R.id.tv_attention_title);
        mTvNickNameTitle = mMenuView.findViewById(R.id.tv_nickname_title);
        mTvFansNumTitle = mMenuView.findViewById(R.id.tv_fans_title_num);
        mCSV = mMenuView.findViewById(R.id.mCSV);
        mRlCentralMemberAll = mMenuView.findViewById(R.id.rl_central_member);
        mRlCommentOwner = mMenuView.findViewById(R.id.rl_comment_owner);
        mIvPic = mMenuView.findViewById(R.id.iv_pic);
        mTvNickName = mMenuView.findViewById(R.id.tv_nickname);
        mTvAttention = mMenuView.findViewById(R.id.tv_attention);
        mTvContent = mMenuView.findViewById(R.id.tv_content);
        mTvTime = mMenuView.findViewById(R.id.tv_time);
        mIvReport = mMenuView.findViewById(R.id.iv_report);
        mTvUnmannedZan = mMenuView.findViewById(R.id.tv_unmanned_zan);
        mRlZanLayout = mMenuView.findViewById(R.id.rl_zan_layout);
        mRecyclerViewZan = mMenuView.findViewById(R.id.recycler_tab_layout);
        mLlZanNumLayout = mMenuView.findViewById(R.id.ll_zan_num);
        mTvZanNumText = mMenuView.findViewById(R.id.tv_zan_num_text);
        mLlZanLayout = mMenuView.findViewById(R.id.ll_zan);
        mTvZanNum = mMenuView.findViewById(R.id.tv_zan_num_two);
        mTvFirstComment = mMenuView.findViewById(R.id.tv_first_comment);
        mRlAllComment = mMenuView.findViewById(R.id.rl_all_comment);
        mRecyclerView = mMenuView.findViewById(R.id.recyclerView);
        mRlCommentInputLayout = mMenuView.findViewById(R.id.rl_comment_input_layout);
        mTvComment = mMenuView.findViewById(R.id.tv_comment);
        mIvMeme = mMenuView.findViewById(R.id.iv_meme);
        mIvContacts = mMenuView.findViewById(R.id.iv_contacts);

        // All of these go to the caller's listener. The close icon is among them, so closing the
        // window on that icon is left to the caller.
        mIvDelete.setOnClickListener(mOnClick);
        mIvPicTitle.setOnClickListener(mOnClick);
        mTvNickNameTitle.setOnClickListener(mOnClick);
        mTvAttentionTitle.setOnClickListener(mOnClick);
        mIvPic.setOnClickListener(mOnClick);
        mTvNickName.setOnClickListener(mOnClick);
        mTvAttention.setOnClickListener(mOnClick);
        mIvReport.setOnClickListener(mOnClick);
        mLlZanNumLayout.setOnClickListener(mOnClick);
        mLlZanLayout.setOnClickListener(mOnClick);
        mRlCommentInputLayout.setOnClickListener(mOnClick);
        mTvComment.setOnClickListener(mOnClick);
        mIvMeme.setOnClickListener(mOnClick);
        mIvContacts.setOnClickListener(mOnClick);
    }

    /**
     * 设置数据源
     */
    public void setCommentList(boolean isSendCommentState, String pic, String nickName, int commentNum, String content, int time, int likeNum, String isLike,
                               List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> replyList) {

        // These values reach the views only through initEvent, which runs at the end.
        this.isSendComment = isSendCommentState;
        this.mPic = pic;
        this.mNickName = nickName;
        this.mCommentNum = commentNum;
        this.mContent = content;
        this.mTime = time;
        this.mLikeNum = likeNum;
        this.mIsLike = isLike;
        this.mReplyList = replyList;
        initEvent();
    }

    /**
     * 初始化 内容 相关的 事件
     */
    public void initEvent() {

        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, mPic, mIvPic);
        mTvNickName.setText(mNickName);
        mTvContent.setText(mContent);
        // mTime is widened to a long through its decimal string before formatting; for example,
        // 1500 becomes "1500" and then 1500L.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(mTime)));
        mTvTime.setText(timeFormat);
        // The header count comes from commentNum as given, not from the size of the reply list.
        mTvCommentTitle.setText(mCommentNum + "  条回复");

        // With a count of zero no new adapter is attached and an earlier comment's adapter is
        // taken off, so the list shows nothing.
        if (mCommentNum != 0) {
            // A new layout manager and adapter are built on each call, so the list shows the
            // latest replyList. The adapter gets this popup as its item listener, which routes row
            // taps to onItemClick.
            mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mReplyListAdapter = new ReplyListAdapter(mContext, mReplyList, this);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setNestedScrollingEnabled(false);// 设置RecyclerView是否开启嵌套滑动功能：如果为true，则说明允许开启
            // The spacing is added once; the window is opened again for other comments.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
            }
            mRecyclerView.setAdapter(mReplyListAdapter);
        } else {
            mRecyclerView.setAdapter(null);
        }

        // 设置输入法模式
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        // INPUT_METHOD_NEEDED lets the window take keyboard input. The soft input flags keep the
        // keyboard hidden at first and pan the window rather than resize it when the keyboard
        // opens.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // This window setup runs again on each initEvent call with the same values, and the touch
        // listener below replaces the one set before.
        this.setContentView(mMenuView);
        // 设置ReplyListPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置ReplyListPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置ReplyListPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置ReplyListPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);
        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置ReplyListPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A release above the top of the comment panel closes the window; for example,
                // with a top of 300, a release at y 120 dismisses it. Returning true consumes
                // every touch on the root view.
                int top = mMenuView.findViewById(R.id.comment_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 回复列表Item点击
     * all  所有点击事件
     * name 名称点击事件  前往他的主页
     * head_portrait 头像点击事件 前往他的主页
     * zan  回复点赞
     * reply  回复操作
     */
    @Override
    public void onItemClick(CommentListBean.CommentListData.CommentListModel.ReplyListModel replyListModel, int pos, final String type) {

        // Only "zan" does real work. "all" is ignored, and "name", "head_portrait" and "reply" end
        // in gotoActivity with a null class, so they only show a toast. Any other type matches no
        // case.
        switch (type) {
            case "all": // 所有点击事件
                break;
            case "name": // 昵称点击事件
                gotoActivity(null, type);
                break;
            case "head_portrait": // 头像点击事件
                gotoActivity(null, type);
                break;
            case "zan": // 回复点赞

                // 判断 当前评论是否点赞
                if ("calloff".equals(replyListModel.getLike())) {
                    // 点赞
                    mReplyFlag = "call";
                } else if ("call".equals(replyListModel.getLike())) {
                    // 取消点赞
                    mReplyFlag = "calloff";
                }

                // 网络-请求评论点赞
                HashMap<String, Object> likeMap = new HashMap<>();
                // The flag is the opposite of the reply's current like state: "calloff" sends
                // "call" and "call" sends "calloff". Any other state keeps the flag from an
                // earlier tap, which is null before the first one.
                likeMap.put("token", MyApplication.getInstance().getToken());
                likeMap.put("flag", mReplyFlag);
                likeMap.put("comment_id", replyListModel.getComment_id());
                likeMap.put("reply_id", replyListModel.getReply_id());

                // The reply's local like state and count are not changed here. The callback only
                // reports problems: a response code other than 200 shows the server's message, and
                // a failed request shows the failure text.
                HttpHelper.getInstance().post(HttpUtil.I_COMMENT_LIKE, likeMap, ICommentReplyBean.class,
                        new ICallBack<ICommentReplyBean>() {
                            @Override
                            public void onSuccess(ICommentReplyBean iCommentBean) {
                                if (200 != iCommentBean.getCode()) {
                                    ToastUtils.showToast(mContext, iCommentBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtils.showToast(mContext, msg);
                            }
                        });

                break;
            case "reply": // 回复操作
                gotoActivity(null, type);
                break;
        }
    }

    /**
     * 页面跳转
     */
    private void gotoActivity(Class<?> cls, String type) {

        // Every call in this class passes null, so this shows a toast that starts with the tap
        // type, for example "name:" followed by the placeholder text.
        if (cls != null) {
            mContext.startActivity(new Intent(mContext, cls));
        } else {
            ToastUtils.showToast(mContext, type + ":努力开发中,敬请期待...");
        }

    }


    /**
     * RecyclerView 的 分割线
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels added below each row.
         */
        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, so each row, the last one included, gets mSpace
            // pixels under it and nothing above or at the sides. With the 5 used above, three rows
            // add 15 pixels to the list height.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = mSpace;
            outRect.top = 0;
        }
    }
}
