/*
 * Shows a paged list of marked articles and turns screen events into presenter requests. initView
 * builds one adapter over mList, requestServer asks for the first page, a pull to refresh resets
 * mPage to 1, and a scroll to the end advances mPage before asking for the next page. The
 * presenter reads mPage and mSize back through getPage and getSize and answers through one of
 * three success callbacks, which replace or extend mList and notify the adapter. onLoadMoreFailed
 * undoes the page advance when a load-more brings nothing.
 */
package com.dalridex.flash.core.other_right;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalridex.flash.R;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.flash.view.TitleBar;
import com.dalridex.lib_common.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class OtherRightFragment extends BaseMvpFragment<OtherRightContract.IView, OtherRightPresenter>
        implements OtherRightContract.IView, OtherRightAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {
    @BindView(R.id.article_title_bar)
    TitleBar articleTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    Unbinder unbinder;

    /**
     * Page number the next request sends: reset to 1 on refresh, raised by onScrollToEnd and
     * lowered again by onLoadMoreFailed.
     */
    public int mPage = 1;
    public int mSize = 10;
    public String mPublishId = "";
    public OtherRightAdapter mAdapter;
    public List<OtherRightBean.OtherRightData.OtherRightModel> mList = new ArrayList<>();

    @Override
    public void getOtherRightSuccess(OtherRightBean otherRightBean) {
        // getData is not null here, because the presenter returns before this callback when it is.
        // A null list shows a toast and keeps the rows already shown.
        List<OtherRightBean.OtherRightData.OtherRightModel> list = otherRightBean.getData().getMarkList();
        if (list == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
        } else {
            // Cleared and refilled in place rather than replaced, because the adapter holds this
            // same list object.
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshSuccess(OtherRightBean otherRefreshRightBeans) {
        List<OtherRightBean.OtherRightData.OtherRightModel> listRefresh = otherRefreshRightBeans.getData().getMarkList();
        if (listRefresh == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
        } else {
            mList.clear();
            mList.addAll(listRefresh);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreSuccess(OtherRightBean otherLoadMoreRightBeans) {
        // Load-more appends instead of replacing. A null list toasts and undoes the page advance,
        // taking mPage from 3 back to 2; a non-null empty list appends nothing and leaves mPage at
        // 3.
        List<OtherRightBean.OtherRightData.OtherRightModel> listLoadMore = otherLoadMoreRightBeans.getData().getMarkList();
        if (listLoadMore == null) {
            ToastUtils.showToast(getActivity(), "没有更多数据...");
            onLoadMoreFailed();
        } else {
            mList.addAll(listLoadMore);
            mAdapter.notifyDataSetChanged();
        }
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
    public String getPublishId() {
        return mPublishId;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        articleTitleBar.setTitle(R.string.browsing_history);
        // The adapter is created and bound to mList only once; each new view gets it again.
        if (mAdapter == null) {
            mAdapter = new OtherRightAdapter(getContext(), mList, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void requestServer() {
        mPresenter.getOtherRightData("getHomePage");
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the request because the presenter reads the page through getPage
                // while building its parameters.
                mPage = 1;
                // The swipe spinner stops at once; the presenter calls showLoading for the request
                // itself.
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getOtherRightData("pullrefresh");
            }
        });
        scrollView.setOnScrollChangeListener(this);
    }


    @Override
    protected OtherRightPresenter createPresenter() {
        return new OtherRightPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_right;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; unbinding a second time throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(OtherRightBean.OtherRightData.OtherRightModel model) {
        // Opens the article detail screen with the row's news id as a string and an empty user id
        // and nickname.
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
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
        // Raised before the request for the same reason as the refresh reset. Each scroll to the
        // end sends one request.
        mPage++;
        mPresenter.getOtherRightData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }
}
