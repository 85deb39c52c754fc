package com.dalridex.lib_common.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL or a local path into an ImageView with Glide, showing the placeholder while it
 * loads and when it fails.
 */
public class ShowImageUtils {

    public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void showImageView(Context context, int placeholder, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).into(imageView);
    }
}
