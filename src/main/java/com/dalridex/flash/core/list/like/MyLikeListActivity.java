/*
 * Shows a paged vertical list of articles fetched with the flag "like", and opens an article's
 * detail screen on tap. Loading starts from requestServer, from pull-to-refresh and from scrolling
 * to the end. Each of these calls the presenter with an action string; the presenter reads the
 * page, size and flag back from this view, posts the request, then calls the matching success or
 * failure method. The first load and a refresh replace the rows, while load-more appends them. All
 * rows live in mList, which the adapter shares, so notifyDataSetChanged is enough to redraw.
 */
package com.dalridex.flash.core.list.like;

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
 * 我的点赞
 */
public class MyLikeListActivity extends BaseMvpActivity<MyLikeListContract.IView, MyLikeListPresenter> implements MyLikeListContract.IView, MyLikeListAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {
    @BindView(R.id.article_my_like_title_bar)
    TitleBar articleMyLikeTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sent as the "flag" request parameter through getFlag, which the presenter reads every time
     * it builds a request.
     */
    public String mFlag = "like";
    /**
     * 1-based page number sent with each request. A refresh resets it to 1, a scroll to the end
     * raises it before asking, and a failed load-more lowers it again: with page 2 loaded, a
     * scroll to the end asks for 3, and if nothing comes back it drops back to 2.
     */
    public int mPage = 1;
    public int mSize = 10;

    /**
     * The same list instance the adapter renders, so the code here only clears and refills it.
     */
    private List<MyLikeListBean.MyLikeListData.MyLikeListModel> mList = new ArrayList<>();
    private MyLikeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the four @BindView fields through MyLikeListActivity_ViewBinding, which looks them
        // up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_like_list;
    }

    @Override
    protected void initView() {
        articleMyLikeTitleBar.setTitle(R.string.my_thumbs);
        articleMyLikeTitleBar.setLeftIcon(R.mipmap.back);

        // Creates the adapter and layout manager only once, even if initView runs again.
        if (mAdapter == null) {
            mAdapter = new MyLikeListAdapter(this, mList, this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void requestServer() {
        mPresenter.getMyLikeListData("myArticleList");
    }

    @Override
    protected void setListener() {
        articleMyLikeTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLikeListActivity.this.finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from the first page. The swipe spinner is hidden at once,
                // and the presenter shows its own loading indicator instead.
                mPage = 1;
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getMyLikeListData("pullrefresh");
            }
        });

        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected MyLikeListPresenter createPresenter() {
        return new MyLikeListPresenter();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMyLikeListSuccess(MyLikeListBean bean) {
        // The initial load replaces all rows. A null row list keeps the current rows and only
        // shows a toast.
        List<MyLikeListBean.MyLikeListData.MyLikeListModel> list = bean.getData().getLikeList();
        if (list == null) {
            ToastUtils.showToast(this, "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(MyLikeListBean bean) {
        List<MyLikeListBean.MyLikeListData.MyLikeListModel> list = bean.getData().getLikeList();
        if (list == null) {
            ToastUtils.showToast(this, "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(MyLikeListBean bean) {
        // Load-more appends rows. A null list counts as the end, so the page that onScrollToEnd
        // raised is taken back.
        List<MyLikeListBean.MyLikeListData.MyLikeListModel> list = bean.getData().getLikeList();
        if (list == null) {
            ToastUtils.showToast(this, "没有更多数据...");
            onLoadMoreFailed();
            return;
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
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
    public String getFlag() {
        return mFlag;
    }

    @Override
    public void onItemClick(MyLikeListBean.MyLikeListData.MyLikeListModel model) {
        // Only the article id is passed, converted to a string; the user id and nickname go as
        // empty strings.
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        intent.putExtra("userid", "");
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));
        intent.putExtra("nickname", "");
        startActivity(intent);
    }

    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onScrollToEnd() {
        // The page is raised before the request because the presenter reads it through getPage
        // when it builds the parameters.
        mPage++;
        mPresenter.getMyLikeListData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }
}
