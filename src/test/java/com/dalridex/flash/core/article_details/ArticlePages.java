/*
 * Opens the article page with the extras the home feed passes, and gives the tests short ways to
 * find its views and read server answers. open calls settle, so the first server answers have
 * reached the views before a test reads them.
 */
package com.dalridex.flash.core.article_details;

import static com.dalridex.flash.TestSupport.post;
import static com.dalridex.flash.TestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalridex.flash.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the article page as the home feed does and reads what it and the server show.
 */
final class ArticlePages {

    private ArticlePages() {
    }

    /**
     * setup takes the activity through create, start, resume and visible; the user id and nickname
     * are fixed, and only the news id varies.
     */
    static ActivityController<ArticleDetailActivity> open(String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("userid", "1").putExtra("newsid", newsId).putExtra("nickname", "小明");
        ActivityController<ArticleDetailActivity> controller =
                Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** The data of a POST as the stored user; fields as for TestSupport.post. */
    static JsonObject data(String endpoint, String... fields) {
        // Throws if the answer or its data member is not a JSON object.
        return JsonParser.parseString(post(endpoint, fields)).getAsJsonObject().getAsJsonObject("data");
    }

    static RecyclerView comments(ArticleDetailActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position the layout manager has not laid out, such as one that is off
        // screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static View bar(ArticleDetailActivity activity, int id) {
        // The bottom bar and the title bar share ids such as iv_right_icon, so lookups start from
        // the bottom bar.
        return activity.findViewById(R.id.article_detail_bottom_comment_bar).findViewById(id);
    }

    static int icon(View imageView) {
        // Identifies an icon by the resource id Robolectric recorded when the drawable was
        // created.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
