/*
 * Runs the home feed screen: a carousel of fixed lines, a horizontal row of category tabs, and an
 * article list, with data requested from HomePagePresenter through the contract. The fragment
 * holds the paging state (cateId, pageNo, pageSize), which the presenter reads through getCateId,
 * getPage and getSize. It also owns cateList and list, which the two adapters render, so each
 * success callback mutates them in place and then notifies. A tab tap or a pull to refresh resets
 * the page to 1; reaching the end of the scroll view advances it, and a load-more that brings no
 * rows steps it back. View fields are bound in onCreateView and released in onDestroyView, and the
 * carousel scrolls only between onResume and onPause.
 */
package com.dalridex.flash.core.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.dalridex.flash.R;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.utils.ItemDecorationPowerful;
import com.dalridex.flash.utils.ToastUtils;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.lib_common.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseMvpFragment<HomePageContract.IView, HomePagePresenter>
        implements HomePageContract.IView, CustomScrollView.OnScrollChangeListener, CateTabsAdapter.OnTabsClickListener,
        HomePageAdapter.OnClickListener {

    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    Unbinder unbinder;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_carousel)
    VerticalTextview tvCarousel;
    @BindView(R.id.tab_layout)
    RelativeLayout tabLayout;
    @BindView(R.id.iv_tab_option)
    ImageView ivTabOption;
    @BindView(R.id.recycler_tab_layout)
    RecyclerView recyclerTabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    /**
     * The same list instance is given to cateAdapter, so it must be cleared and refilled, never
     * reassigned, for the tabs to see new data.
     */
    private List<CateBean.CateData.CateModel> cateList = new ArrayList<>();
    private CateTabsAdapter cateAdapter;
    /**
     * Starts at 1 and is sent as a string through getCateId; a tab tap replaces it with that tab's
     * id.
     */
    private int cateId = 1;
    /**
     * The page the presenter will ask for next. The paths above move it by one step each time.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Shared by reference with the feed adapter, like cateList.
     */
    private List<HomePageBean.HomePageData.HomePageModel> list = new ArrayList<>();
    private HomePageAdapter adapter;
   private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

        titleList.add("你是天上最受宠的一架钢琴");
        titleList.add("我是丑人脸上的鼻涕");
        titleList.add("你发出完美的声音");
        titleList.add("我被默默揩去");
        titleList.add("你冷酷外表下藏着诗情画意");
        titleList.add("我已经够胖还吃东西");
        titleList.add("你踏着七彩祥云离去");
        titleList.add("我被留在这里");

        tvCarousel.setTextList(titleList);
        tvCarousel.setText(13, 5, Color.RED);
        tvCarousel.setTextStillTime(3000);
        tvCarousel.setAnimTime(300);

        // The position indexes titleList, the same list handed to the carousel, so the toast shows
        // the line that was tapped.
        tvCarousel.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ToastUtils.showToast(context, "点击了 : " + titleList.get(position));
            }
        });

        // The null checks keep the adapters from being created again when initView runs for a new
        // view; each new view gets them, its layout managers and item decoration.
        if(null == cateAdapter) {
            cateAdapter = new CateTabsAdapter(getActivity(), cateList, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTabLayout.setLayoutManager(layoutManager);
        recyclerTabLayout.setAdapter(cateAdapter);

        if(null == adapter) {
            adapter = new HomePageAdapter(getActivity(), list, this);
        }
        // The recycler is not allowed to scroll by itself, so vertical scrolling, and with it the
        // end detection that drives load-more, is left to the enclosing CustomScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ItemDecorationPowerful(RecyclerView.VERTICAL, getResources().getColor(R.color.color_F_1), 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void requestServer() {
        // The two requests run independently; each success callback touches only its own list, so
        // the order of the responses does not matter.
        mPresenter.getCateData("getCate");
        mPresenter.getHomePageData("getHomePage");
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so the presenter reads page 1. The spinner
                // is stopped at once rather than when the data arrives.
                pageNo = 1;
                swipeRefreshLayout.setRefreshing(false);
                mPresenter.getHomePageData("pullrefresh");
            }
        });

        scrollView.setOnScrollChangeListener(this);
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    public void getCateSuccess(CateBean cateBean) {
        cateList.clear();
        cateList.addAll(cateBean.getData().getCateList());
        // The first category is marked selected, which needs the response to hold at least one
        // category.
        cateList.get(0).setSelected(true);
        cateAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomePageSuccess(HomePageBean bean) {
        List<HomePageBean.HomePageData.HomePageModel> listData = bean.getData().getList();
        List<HomePageBean.HomePageData.HomePageModel> topListData = bean.getData().getTopList();

        // Every row is flagged as regular or top, then the list is rebuilt with regular rows first
        // and top rows after them: 10 regular and 2 top rows give 12 rows, with the top ones at
        // positions 10 and 11.
        for (HomePageBean.HomePageData.HomePageModel homePageModel : listData) {
            homePageModel.setIsTopList(false);
        }
        for (HomePageBean.HomePageData.HomePageModel homePageModel : topListData) {
            homePageModel.setIsTopList(true);
        }

        list.clear();
        list.addAll(listData);
        list.addAll(topListData);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess(HomePageBean bean) {
        List<HomePageBean.HomePageData.HomePageModel> listData = bean.getData().getList();
        List<HomePageBean.HomePageData.HomePageModel> topListData = bean.getData().getTopList();

        for (HomePageBean.HomePageData.HomePageModel homePageModel : listData) {
            homePageModel.setIsTopList(false);
        }
        for (HomePageBean.HomePageData.HomePageModel homePageModel : topListData) {
            homePageModel.setIsTopList(true);
        }

        // Like the first load, a refresh replaces the whole list rather than appending to it.
        list.clear();
        list.addAll(listData);
        list.addAll(topListData);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreSuccess(HomePageBean bean) {
        List<HomePageBean.HomePageData.HomePageModel> listData = bean.getData().getList();
        List<HomePageBean.HomePageData.HomePageModel> topListData = bean.getData().getTopList();

        for (HomePageBean.HomePageData.HomePageModel homePageModel : listData) {
            homePageModel.setIsTopList(false);
        }
        for (HomePageBean.HomePageData.HomePageModel homePageModel : topListData) {
            homePageModel.setIsTopList(true);
        }

        // Rows are appended only when the page brought something. If both lists are empty, the
        // page is stepped back: page 3 arriving empty returns pageNo to 2, so the next scroll to
        // the end asks for 3 again.
        if(listData.isEmpty() && topListData.isEmpty()) {
            ToastUtils.showToast(getActivity(), "没有更多数据...");
            onLoadMoreFailed();
        } else {
            list.addAll(listData);
            list.addAll(topListData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getPage() {
        return pageNo;
    }

    @Override
    public int getSize() {
        return pageSize;
    }

    @Override
    public String getCateId() {
        return String.valueOf(cateId);
    }

    @Override
    public void onTabsClick(CateBean.CateData.CateModel cateModel) {
        // Category and page are set before the request so the presenter reads the new values; the
        // list itself is replaced when the response arrives.
        cateId = cateModel.getCateId();
        pageNo = 1;
        mPresenter.getHomePageData("getHomePage");

        cateModel.setSelected(true); // 每点击一次设置一次当前选中状态
        for(CateBean.CateData.CateModel tempModel : cateList) { // 设置上一次选中状态为非选中状态
            if(tempModel.getSelected() && cateModel.getCateId() != tempModel.getCateId()) {
                tempModel.setSelected(false);
            }
        }

        cateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(HomePageBean.HomePageData.HomePageModel model) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        // The ids go into the intent as strings, under the extra keys the detail screen reads.
        intent.putExtra("userid", String.valueOf(model.getUser_id()));
        intent.putExtra("newsid", String.valueOf(model.getNews_id()));
        intent.putExtra("nickname", model.getCate_name());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel is stopped in onPause, so it only animates while the fragment is resumed.
        tvCarousel.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();

        tvCarousel.stopAutoScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onScrollToStart() {
    }

    @Override
    public void onScrollToEnd() {
        // Each end-of-scroll event advances the page by one before requesting it, so the presenter
        // reads the new number.
        pageNo++;
        mPresenter.getHomePageData("loadmorerefresh");
    }

    @Override
    public void onLoadMoreFailed() {
        // The page that brought nothing is asked for again at the next scroll to the end.
        pageNo--;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }
}
