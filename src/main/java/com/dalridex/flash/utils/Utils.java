package com.dalridex.flash.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.dalridex.flash.MyApplication;

import java.io.File;

public class Utils {

    /**
     * The file the camera writes to, and the file the square crop writes to; both are set by
     * createImageFile.
     */
    public static Uri mMakePhotoUri;
    public static Uri mCropUri;

    /**
     * A new picture file in the app's picture storage, with a crop file beside it.
     */
    public static File createImageFile() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        dir.mkdirs();
        long now = System.currentTimeMillis();
        File photo = new File(dir, "IMG_" + now + ".jpg");
        mMakePhotoUri = Uri.fromFile(photo);
        mCropUri = Uri.fromFile(new File(dir, "CROP_" + now + ".jpg"));
        return photo;
    }

    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
