/*
 * Hosts five tab fragments in fl_content and switches between them as NaviBottomBar reports
 * clicks. initView marks the first bar tab and shows the home tab, and setListener routes each of
 * the five tab callbacks to showTab with its own tag. showTab finds fragments by tag through the
 * support FragmentManager, so a tag is the only key linking a tab to its fragment across switches.
 */
package com.dalridex.flash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalridex.flash.core.homepage.HomePageFragment;
import com.dalridex.flash.core.mine.MineFragment;
import com.dalridex.flash.core.other_centre.OtherCenterFragment;
import com.dalridex.flash.core.other_left.OtherLeftFragment;
import com.dalridex.flash.core.other_right.OtherRightFragment;
import com.dalridex.flash.view.NaviBottomBar;
import com.dalridex.lib_common.base.BaseActivity;

/**
 * The launcher: a fragment container above the bottom bar. Each tab's fragment is created on its
 * first show and kept, hidden, while another tab shows.
 */
public class MainActivity extends BaseActivity implements NaviBottomBar.OnTabClickListener {

    private static final String TAG_HOME = "home";
    private static final String TAG_LEFT = "other_left";
    private static final String TAG_CENTRE = "other_centre";
    private static final String TAG_RIGHT = "other_right";
    private static final String TAG_MINE = "mine";
    /**
     * showTab hides every fragment found under these tags, so a new tab needs its tag here as well
     * as a case in newFragment.
     */
    private static final String[] TAGS = {TAG_HOME, TAG_LEFT, TAG_CENTRE, TAG_RIGHT, TAG_MINE};

    private NaviBottomBar naviBottomBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        naviBottomBar = findViewById(R.id.navi_bottom_bar);
        naviBottomBar.setFreshSelected();
        showTab(TAG_HOME);
    }

    @Override
    protected void setListener() {
        naviBottomBar.setOnTabClickListener(this);
    }

    @Override
    protected void requestServer() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFreshClick() {
        showTab(TAG_HOME);
    }

    @Override
    public void onOtherLeftClick() {
        showTab(TAG_LEFT);
    }

    @Override
    public void onOtherCentreClick() {
        showTab(TAG_CENTRE);
    }

    @Override
    public void onOtherRightClick() {
        showTab(TAG_RIGHT);
    }

    @Override
    public void onMeClick() {
        showTab(TAG_MINE);
    }

    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // One transaction hides every other existing tab, so only the target stays visible; tags
        // not yet added are skipped because findFragmentByTag returns null for them.
        for (String other : TAGS) {
            Fragment fragment = manager.findFragmentByTag(other);
            if (fragment != null && !other.equals(tag)) {
                transaction.hide(fragment);
            }
        }
        Fragment target = manager.findFragmentByTag(tag);
        // On a tab's first show its fragment is added under its tag, which lets later calls find
        // and reuse it instead of building another.
        if (target == null) {
            transaction.add(R.id.fl_content, newFragment(tag), tag);
        } else {
            transaction.show(target);
        }
        // commit schedules the change rather than applying it at once, and it throws if called
        // after the activity's state has been saved.
        transaction.commit();
    }

    private Fragment newFragment(String tag) {
        switch (tag) {
            case TAG_LEFT:
                return new OtherLeftFragment();
            case TAG_CENTRE:
                return new OtherCenterFragment();
            case TAG_RIGHT:
                return new OtherRightFragment();
            case TAG_MINE:
                return new MineFragment();
            // Home and any tag outside the list both fall through to the home page fragment.
            default:
                return new HomePageFragment();
        }
    }
}
