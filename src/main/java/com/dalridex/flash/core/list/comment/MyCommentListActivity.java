/*
 * Screen that lists articles fetched page by page through MyCommentListPresenter and opens
 * ArticleDetailActivity when a row is tapped. The presenter reads mPage and mSize through getPage
 * and getSize, and answers through one of three callbacks chosen by the action string sent with
 * the request. The first load and pull-to-refresh replace the rows in mList; scrolling to the end
 * appends to them. mList is the same list object the adapter reads, so each change is followed by
 * notifyDataSetChanged. mPage is advanced before a load-more request and stepped back by
 * onLoadMoreFailed when that page brings nothing.
 */
package com.dalridex.flash.core.list.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalridex.flash.R;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.lib_common.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表
 */
public class MyCommentListActivity extends BaseMvpActivity<MyCommentListContract.IView, MyCommentListPresenter> implements MyCommentListContract.IView, MyCommentListAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {

    /**
     * 1-based page number sent as "page". Pull-to-refresh resets it to 1, scrolling to the end
     * adds 1 before the request, and onLoadMoreFailed takes 1 off again. So after page 2 fails,
     * the next scroll asks for page 2 once more.
     */
    public int mPage = 1;
    /**
     * Rows per page, sent as "size"; nothing in this class changes it.
     */
    public int mSize = 10;

    @BindView(R.id.article_my_comment_title_bar)
    TitleBar articleMyCommentTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyCommentListAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so every refresh clears or appends to this same object
     * in place rather than replacing it.
     */
    private List<MyCommentListBean.MyCommentListData.MyCommentListModel> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment_list;
    }

    @Override
    protected MyCommentListPresenter createPresenter() {
        return new MyCommentListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        articleMyCommentTitleBar.setTitle(R.string.my_comment);
        articleMyCommentTitleBar.setLeftIcon(R.mipmap.back);

        // The adapter and layout manager are built only once; if initView runs again, the existing
        // ones stay attached to mList.
        if (mAdapter == null) {
            mAdapter = new MyCommentListAdapter(this, mList, this);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void requestServer() {
        // Initial load: this action string makes the presenter answer through
        // getMyCommentListSuccess, with whatever page mPage holds, 1 on first start.
        mPresenter.getMyCommentListData("icommentArticleList");
    }

    @Override
    protected void setListener() {
        articleMyCommentTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // The swipe spinner stops at once; the presenter's showLoading and hideLoading
                // cover the request itself.
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getMyCommentListData("pullrefresh");
            }
        });
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMyCommentListSuccess(MyCommentListBean bean) {
        // The presenter calls this only when getData() is non-null, so only the article list can
        // be null here; a null list leaves the shown rows as they were.
        List<MyCommentListBean.MyCommentListData.MyCommentListModel> articleList = bean.getData().getArticleList();
        if (articleList == null) {
            ToastUtils.showToast(this, "没有数据...");
        } else {
            mList.clear();
            mList.addAll(articleList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(MyCommentListBean.MyCommentListData.MyCommentListModel model) {
        // Only userid and newsid come from the row; newsid is sent as a string and nickname as an
        // empty string.
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("userid", model.getUserid());
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));
        intent.putExtra("nickname", "");
        startActivity(intent);
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public int getSize() {
        return mSize;
    }

    @Override
    public void onRefreshSuccess(MyCommentListBean bean) {
        List<MyCommentListBean.MyCommentListData.MyCommentListModel> articleList = bean.getData().getArticleList();
        if (articleList == null) {
            ToastUtils.showToast(this, "没有数据...");
        } else {
            mList.clear();
            mList.addAll(articleList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreSuccess(MyCommentListBean bean) {
        // Appends rather than replaces, so earlier pages stay above the new rows. A null list is
        // treated like a failed page, and mPage is stepped back so the same page is asked for
        // again.
        List<MyCommentListBean.MyCommentListData.MyCommentListModel> articleList = bean.getData().getArticleList();
        if (articleList == null) {
            ToastUtils.showToast(this, "没有更多数据...");
            onLoadMoreFailed();
        } else {
            mList.addAll(articleList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollToEnd() {
        // The page is advanced before the request because the presenter reads it through getPage
        // while building the parameters.
        mPage += 1;
        mPresenter.getMyCommentListData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }

    @Override
    public void onScrollToStart() {

    }
}
