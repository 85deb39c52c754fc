/*
 * Shows a paged list of article entries fetched through BrowsingHistoryPresenter and opens
 * ArticleDetailActivity for a tapped row. The presenter reads page, size and flag back through the
 * getters at the moment each request starts, so every path that changes mPage does so before
 * calling getBrowsingHistoryData. Each reply comes back to one of three callbacks, chosen by the
 * tag the request was sent with: the first load and pull-to-refresh replace mList, and load-more
 * appends to it. mList is the same list object the adapter draws from, so each change is followed
 * by notifyDataSetChanged.
 */
package com.dalridex.flash.core.list.history;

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
 * 类注释：我的浏览记录
 */
public class BrowsingHistoryActivity extends BaseMvpActivity<BrowsingHistoryContract.IView, BrowsingHistoryPresenter>
        implements BrowsingHistoryContract.IView, BrowsingHistoryAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {
    @BindView(R.id.article_browsing_history_title_bar)
    TitleBar articleBrowsingHistoryTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created once in initView around mList; the null check there stops a second call from
     * replacing it and its layout manager.
     */
    public BrowsingHistoryAdapter mAdapter;

    /**
     * 请求接口参数
     */
    public String mFlag = "mark";
    /**
     * One-based page number sent as "page". It is reset to 1 on pull-to-refresh, raised by one on
     * each scroll to the end, and lowered by one when that load-more brings no rows or fails. For
     * example, page 3 is asked for after two scrolls; if it comes back empty, mPage returns to 2
     * and the next scroll asks for 3 again.
     */
    public int mPage = 1;
    /**
     * Rows per page, sent as "size"; nothing here changes it.
     */
    public int mSize = 10;

    /**
     * 浏览记录
     */
    public List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> mList = new ArrayList<>();

    @Override
    public void getBrowsingHistorySuccess(BrowsingHistoryBean browsingHistoryBean) {
        // getData() is not null here because the presenter returns before dispatching when it is.
        // A null mark list keeps the rows already shown and only shows a toast.
        List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> browsingHistoryModelList = browsingHistoryBean.getData().getMarkList();
        if (browsingHistoryModelList == null){
            ToastUtils.showToast(this, "没有数据...");
            return;
        }

        //刷新数据
        mList.clear();
        mList.addAll(browsingHistoryModelList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(BrowsingHistoryBean browsingHistoryBean) {
        // Handled the same way as the first load: the new page replaces all rows, since mPage was
        // set back to 1 before the request.
        List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> browsingHistoryModelList = browsingHistoryBean.getData().getMarkList();
        if (browsingHistoryModelList == null){
            ToastUtils.showToast(this, "没有数据...");
            return;
        }

        //刷新数据
        mList.clear();
        mList.addAll(browsingHistoryModelList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(BrowsingHistoryBean browsingHistoryBean) {
        List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> browsingHistoryModelList = browsingHistoryBean.getData().getMarkList();
        if (browsingHistoryModelList == null){
            // On load-more, a null list also calls onLoadMoreFailed, so mPage drops back to the
            // last page already shown.
            ToastUtils.showToast(this, "没有更多数据...");
            onLoadMoreFailed();
            return;
        }

        //加载更多
        mList.addAll(browsingHistoryModelList);
        // New rows are appended as they arrive, with no check for duplicates against earlier
        // pages.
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
    public int getLayoutId() {
        return R.layout.activity_browsing_history_list;
    }

    @Override
    protected void initView() {
        articleBrowsingHistoryTitleBar.setTitle(R.string.browsing_history);
        articleBrowsingHistoryTitleBar.setLeftIcon(R.mipmap.back);
        if (mAdapter == null){
            // The adapter keeps this reference to mList, which is why the success callbacks change
            // mList in place instead of assigning a new list.
            mAdapter = new BrowsingHistoryAdapter(this, mList, this);

            //设置LayoutManger为LinearLayoutManager
            LinearLayoutManager layoutManger = new LinearLayoutManager(this);
            //设置RecyclerView的滑动方向
            layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
            // The vertical LinearLayoutManager gives a single-column list; without a layout
            // manager the RecyclerView lays out no rows.
            recyclerView.setLayoutManager(layoutManger);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void requestServer() {
        // The "myArticleList" tag routes the reply to getBrowsingHistorySuccess; the page sent is
        // whatever mPage holds, which is 1 on a fresh screen.
        mPresenter.getBrowsingHistoryData("myArticleList");
    }

    @Override
    protected void setListener() {
        articleBrowsingHistoryTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request because the presenter reads it through
                // getPage while building the request.
                mPage = 1;
                // The swipe spinner is stopped at once rather than when the reply arrives;
                // progress for the request goes through the presenter's showLoading and
                // hideLoading calls.
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getBrowsingHistoryData("pullrefresh");
            }
        });

        // Paging is driven by the CustomScrollView callbacks; of these, only onScrollToEnd
        // requests data.
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected BrowsingHistoryPresenter createPresenter() {
        return new BrowsingHistoryPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the four @BindView fields from the window's decor view, so those
        // fields stay null until this line has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel model) {
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        // The detail screen receives the article id as a string, along with an empty user id and
        // an empty nickname.
        intent.putExtra("userid", "");  //用户id
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));  //文章id
        intent.putExtra("nickname", "");    //用户昵称
        startActivity(intent);
    }

    @Override
    public void onScrollToEnd() {
        // The page is advanced first so the presenter reads the next one; onLoadMoreFailed undoes
        // this when nothing comes back.
        mPage++;
        mPresenter.getBrowsingHistoryData("loadmorerefresh");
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
