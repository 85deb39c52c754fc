/*
 * A screen lists the articles requested with the flag "collect" and pages through them. The
 * activity holds the page state (mPage, mSize, mFlag) that the presenter reads as it builds each
 * request. It also owns mList, the same list object the adapter draws from. The first load
 * replaces the list, and a pull refresh resets to page one and replaces it too. A scroll to the
 * end advances the page and appends, and a load-more that returns nothing rolls the page back.
 */
package com.dalridex.flash.core.list.collect;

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

public class MyCollectListActivity extends BaseMvpActivity<MyCollectListContract.IView,
        MyCollectListPresenter> implements MyCollectListContract.IView,
        MyCollectListAdapter.OnClickListener,
        CustomScrollView.OnScrollChangeListener {

    @BindView(R.id.article_my_collect_title_bar)
    TitleBar articleMyCollectTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyCollectListAdapter mAdapter;

    public String mFlag = "collect";
    /**
     * Page numbers start at 1; each request asks for mSize rows of page mPage.
     */
    public int mPage = 1;
    public int mSize = 10;

    /**
     * This list is handed to the adapter in initView and is only changed in place, never
     * reassigned, so notifyDataSetChanged is enough to redraw.
     */
    private List<MyCollectListBean.MyCollectListData.MyCollectListModel> mList = new ArrayList<>();

    @Override
    public void getMyCollectListSuccess(MyCollectListBean myCollectListBean) {
        // getData() is not null here, because the presenter returns before any list callback when
        // data is null; only the inner list is checked.
        List<MyCollectListBean.MyCollectListData.MyCollectListModel> list =
                myCollectListBean.getData().getCollectList();
        if (list == null) {
            ToastUtils.showToast(MyCollectListActivity.this, "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(MyCollectListBean myCollectListBean) {
        List<MyCollectListBean.MyCollectListData.MyCollectListModel> list =
                myCollectListBean.getData().getCollectList();
        if (list == null) {
            ToastUtils.showToast(MyCollectListActivity.this, "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(MyCollectListBean myCollectListBean) {
        // This appends instead of replacing, so page 3's rows follow those of pages 1 and 2; a
        // null list counts as a failed load-more and rolls the page back.
        List<MyCollectListBean.MyCollectListData.MyCollectListModel> list =
                myCollectListBean.getData().getCollectList();
        if (list == null) {
            ToastUtils.showToast(MyCollectListActivity.this, "没有更多数据...");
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
    public int getLayoutId() {
        return R.layout.activity_my_collect_list;
    }

    @Override
    protected void initView() {
        articleMyCollectTitleBar.setTitle(R.string.my_collection);
        articleMyCollectTitleBar.setLeftIcon(R.mipmap.back);
        // The null check keeps a second initView call from building another adapter over the same
        // list.
        if (mAdapter == null) {
            mAdapter = new MyCollectListAdapter(this, mList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
        }

    }

    @Override
    protected void requestServer() {
        mPresenter.getMyCollectListData("myArticleList");
    }

    @Override
    protected void setListener() {
        articleMyCollectTitleBar.setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the replaced list matches the first page; the
                // spinner is stopped at once rather than when the answer comes.
                mPage = 1;
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getMyCollectListData("pullrefresh");
            }
        });
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected MyCollectListPresenter createPresenter() {
        return new MyCollectListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(MyCollectListBean.MyCollectListData.MyCollectListModel model) {
        Intent intent = new Intent(this, ArticleDetailActivity.class);
        // The detail screen gets the news id as text, with empty user id and nickname extras.
        intent.putExtra("userid", "");
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));
        intent.putExtra("nickname", "");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onScrollToEnd() {
        // Example: with mPage at 2, a scroll to the end asks for page 3; if that brings nothing,
        // onLoadMoreFailed sets mPage back to 2.
        mPage++;
        mPresenter.getMyCollectListData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }
}
