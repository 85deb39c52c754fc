/*
 * Shows a paged list of "like" articles and opens a clicked one in ArticleDetailActivity. Each
 * load goes through the presenter with an action: "getHomePage" at start, "pullrefresh" on swipe
 * after resetting the page to 1, and "loadmorerefresh" on scroll to end after advancing it. The
 * presenter reads page and size back through getPage and getSize, then calls the success method
 * for the action, or onLoadMoreFailed to undo the advance. mList is shared with the adapter, so
 * the success methods edit it in place and notify.
 */
package com.dalridex.flash.core.other_centre;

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

public class OtherCenterFragment extends BaseMvpFragment<OtherCenterContract.IView, OtherCenterPresenter>
        implements OtherCenterContract.IView, OtherCenterAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {

    public OtherCenterAdapter mAdapter;
    /**
     * One-based page number the presenter sends; scrolling to the end raises it, a refresh resets
     * it to 1, and a failed load-more lowers it again.
     */
    public int mPage = 1;
    /**
     * Rows asked for per page, sent by the presenter as "size".
     */
    public int mSize = 10;
    public String mPublishId = "";
    /**
     * The very list the adapter binds from, so clear or addAll followed by a notify redraws the
     * rows.
     */
    public List<OtherCenterBean.OtherCentreData.OtherCenterModel> mList = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.article_title_bar)
    TitleBar articleTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void getOtherCentreSuccess(OtherCenterBean bean) {
        // The presenter calls this only after checking that getData is not null.
        List<OtherCenterBean.OtherCentreData.OtherCenterModel> cells = bean.getData().getLikeList();
        // A null like list shows a toast and keeps the rows already shown.
        if (cells == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
            return;
        }
        // The first load replaces the rows rather than adding to them.
        mList.clear();
        mList.addAll(cells);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(OtherCenterBean bean) {
        // A refresh replaces the rows just as the first load does.
        List<OtherCenterBean.OtherCentreData.OtherCenterModel> cells = bean.getData().getLikeList();
        if (cells == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(cells);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(OtherCenterBean bean) {
        List<OtherCenterBean.OtherCentreData.OtherCenterModel> cells = bean.getData().getLikeList();
        // A null like list on load-more also rolls back the page, so the next scroll to the end
        // asks for the same page.
        if (cells == null) {
            ToastUtils.showToast(getActivity(), "没有更多数据...");
            onLoadMoreFailed();
            return;
        }
        // Appends: with 10 rows shown, a page of 10 brings the list to 20.
        mList.addAll(cells);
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
    public String getPublishId() {
        return mPublishId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields are bound from the view the base class inflated; they stay null until this
        // runs, and the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        articleTitleBar.setTitle(R.string.my_comment);
        // The adapter is created only once; each new view gets it and a layout manager again.
        if (mAdapter == null) {
            mAdapter = new OtherCenterAdapter(getContext(), mList, this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void requestServer() {
        // The first load, which hands its result to getOtherCentreSuccess.
        mPresenter.getOtherCentreData("getHomePage");
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request because the presenter reads it while
                // building the request.
                mPage = 1;
                // The swipe spinner stops at once; the presenter's loading display covers the
                // request.
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getOtherCentreData("pullrefresh");
            }
        });
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected OtherCenterPresenter createPresenter() {
        return new OtherCenterPresenter();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(OtherCenterBean.OtherCentreData.OtherCenterModel model) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        // Only the news id is passed with a value; the user id and nickname go as empty strings.
        intent.putExtra("userid", "");
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));
        intent.putExtra("nickname", "");
        startActivity(intent);
    }

    @Override
    public void onScrollToEnd() {
        // The page is raised before the request so getPage already returns the next page, e.g. 1
        // becomes 2.
        mPage++;
        mPresenter.getOtherCentreData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }

    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind throws, because the binding keeps no target
        // after the first.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_centre;
    }
}
