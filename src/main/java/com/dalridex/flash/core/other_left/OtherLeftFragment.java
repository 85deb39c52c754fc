/*
 * Shows the user's collected articles in a list and loads them page by page through the presenter.
 * The first load, a pull to refresh and a scroll to the end each call the presenter with their own
 * action string, and the presenter reads page and size back from this fragment. The results
 * replace or extend mList, the list the adapter shows, and a load-more that brings nothing undoes
 * the page step. A tap on a row opens the article's detail screen with its news id.
 */
package com.dalridex.flash.core.other_left;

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

public class OtherLeftFragment extends BaseMvpFragment<OtherLeftContract.IView, OtherLeftPresenter> implements OtherLeftContract.IView, OtherLeftAdapter.OnClickListener, CustomScrollView.OnScrollChangeListener {

    @BindView(R.id.article_title_bar)
    TitleBar articleTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    public OtherLeftAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;


    /**
     * mPage counts from 1 and mSize is the number of rows asked for per request; the presenter
     * reads both through getPage and getSize while building each request.
     */
    public int mPage = 1;
    public int mSize = 10;
    public String mPublishId = "";

    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced.
     */
    public List<OtherLeftBean.OtherLeftData.OtherLeftModel> mList = new ArrayList<>();

    @Override
    public void getOtherLeftSuccess(OtherLeftBean otherLeftBean) {
        // The presenter calls this only after checking that getData() is not null, so only the
        // list itself can be null here.
        List<OtherLeftBean.OtherLeftData.OtherLeftModel> collectList = otherLeftBean.getData().getCollectList();
        if (collectList == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
            return;
        }
        // Cleared and refilled instead of reassigned because the adapter holds this same list
        // object.
        mList.clear();
        mList.addAll(collectList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(OtherLeftBean otherLeftBean) {
        List<OtherLeftBean.OtherLeftData.OtherLeftModel> collectList = otherLeftBean.getData().getCollectList();
        if (collectList == null) {
            ToastUtils.showToast(getActivity(), "没有数据...");
            return;
        }
        mList.clear();
        mList.addAll(collectList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(OtherLeftBean otherLeftBean) {
        // Appends the new page after the rows already shown; a null list toasts and steps mPage
        // back.
        List<OtherLeftBean.OtherLeftData.OtherLeftModel> collectList = otherLeftBean.getData().getCollectList();
        if (collectList == null) {
            ToastUtils.showToast(getActivity(), "没有更多数据...");
            onLoadMoreFailed();
            return;
        }
        mList.addAll(collectList);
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
    public void onClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_left;
    }

    @Override
    protected void initView() {
        articleTitleBar.setTitle(R.string.my_collection);
        // The adapter is created once and always backed by mList; each new view gets it again.
        if (mAdapter == null) {
            // Passes this fragment as the click listener, so row taps arrive in onItemClick.
            mAdapter = new OtherLeftAdapter(getContext(), mList, this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void requestServer() {
        // The action string must match a case in the presenter's switch, or the result reaches no
        // callback.
        mPresenter.getOtherLeftData("getHomePage");
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request because the presenter reads getPage when it builds the
                // request.
                mPage = 1;
                // The spinner is stopped at once instead of waiting for the response.
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getOtherLeftData("pullrefresh");
            }
        });
        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected OtherLeftPresenter createPresenter() {
        return new OtherLeftPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after super.onCreateView returns the root view; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that the bind in onCreateView set.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(OtherLeftBean.OtherLeftData.OtherLeftModel model) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        // Only the news id carries data; user id and nickname go as empty strings.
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
        // Advanced before the request since the presenter reads getPage: on page 1 this asks for
        // page 2, and if that brings nothing onLoadMoreFailed takes mPage back to 1.
        mPage++;
        mPresenter.getOtherLeftData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        mPage--;
    }

}
