/*
 * Seeds the emulated MediaStore with small PNG pictures, opens ChoosePhotoActivity with an
 * optional "max_number" limit, taps grid cells, and checks three things: the "picked/limit"
 * counter, the pick icon drawn on each cell and the "photo_path" list that the done button
 * returns. The helpers all work on the activity field, so open has to run before tap, counter,
 * shownPicked or done. Each test adds its pictures before it opens the activity and expects the
 * grid to list them in insertion order.
 */
package com.dalridex.flash.core.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalridex.flash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A fixed 360x640 dp screen gives the grid a size to lay out in. tap and shownPicked reach cells
 * by child index, so the few cells used here must all be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChoosePhotoActivityTest {

    /**
     * Set by open. A second open replaces it, as the multi-choice test does when it checks the
     * default limit.
     */
    private ChoosePhotoActivity activity;

    /**
     * Robolectric's MediaStore refuses a given _data (as Android 10+ does): it names the file
     * itself, so the picture is written through the returned content URI.
     */
    private static String addImage(String name, int color) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // One flat colour on an 8x8 bitmap is enough for a readable PNG, and addImages gives each
        // picture its own colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream before the DATA query, so the file is complete when
        // addImages checks its length.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column holds the file path that MediaStore chose, and the tests compare the
        // activity's "photo_path" result against these paths.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    private List<String> addImages(int count) throws IOException {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Names run photo0.png, photo1.png and so on. The red channel is 40 * i, so i = 3
            // gives rgb(120, 80, 160), and it stays within 0..255 up to i = 6.
            paths.add(addImage("photo" + i + ".png", Color.rgb(40 * i, 80, 160)));
        }
        // Only the first file is checked. An empty file here would show the write through the
        // content URI failed before any activity code ran.
        assertTrue(new File(paths.get(0)).length() > 0);
        return paths;
    }

    private void open(Integer maxNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoActivity.class);
        // With null the extra is left out and the activity uses its own default, which the last
        // test shows as a limit of 1 ("0/1").
        if (maxNumber != null) {
            intent.putExtra("max_number", maxNumber);
        }
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // grid can be read straight away.
        activity = Robolectric.buildActivity(ChoosePhotoActivity.class, intent).setup().get();
    }

    private void tap(int position) {
        GridView grid = activity.findViewById(R.id.photo_gv);
        // The item id passed is the position itself, and the clicked view is the laid-out cell at
        // that index.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Idling the main looper runs work posted by the click, so counter and icon reflect it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.pick_num_tv)).getText().toString();
    }

    private boolean shownPicked(int position) {
        GridView grid = activity.findViewById(R.id.photo_gv);
        ImageView icon = grid.getChildAt(position).findViewById(R.id.pick_iv);
        // A cell counts as picked only when its pick_iv drawable was created from
        // R.mipmap.image_pick, as recorded by the Robolectric shadow.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.image_pick;
    }

    private List<String> done() {
        activity.findViewById(R.id.done_btn).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // A missing result intent becomes null, which the tests read as nothing returned.
        return result == null ? null : result.getStringArrayListExtra("photo_path");
    }

    @Test
    public void singleChoiceReturnsThePickedPhotoPath() throws IOException {
        List<String> paths = addImages(3);
        open(1);
        // The grid has one item per seeded picture.
        assertEquals(3, ((GridView) activity.findViewById(R.id.photo_gv)).getAdapter().getCount());
        assertEquals("0/1", counter());

        tap(0);
        tap(2);
        // Tapping cell 2 after cell 0 moves the single pick rather than adding one: the counter
        // stays at 1/1 and cell 0 loses its icon.
        assertEquals("1/1", counter());
        assertFalse(shownPicked(0));
        assertTrue(shownPicked(2));

        assertEquals(Arrays.asList(paths.get(2)), done());
        // A single choice finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiChoiceStopsAtTheLimitAndNothingPickedReturnsNothing() throws IOException {
        List<String> paths = addImages(4);
        open(3);
        // With nothing picked, done sets no result and the activity stays open.
        assertEquals(null, done());
        assertFalse(activity.isFinishing());

        tap(3);
        tap(0);
        tap(2);
        tap(1);
        // Picks 3, 0 and 2 reach the limit, so the fourth tap, on cell 1, is refused and cell 1
        // stays unmarked.
        assertEquals("3/3", counter());
        assertFalse(shownPicked(1));
        // Tapping a picked cell unpicks it and frees room: the counter drops to 2/3 and cell 1 can
        // then be picked.
        tap(0);
        assertEquals("2/3", counter());
        tap(1);
        // The picks came in the order 3, 2, 1, yet the expected list is in grid order 1, 2, 3.
        assertEquals(Arrays.asList(paths.get(1), paths.get(2), paths.get(3)), done());
        // The multi-choice result carries code 1004, where the single choice used RESULT_OK.
        assertEquals(1004, shadowOf(activity).getResultCode());

        // Without max_number the limit is 1. A second tap on the same cell unpicks it, so done
        // again returns nothing.
        open(null);
        tap(1);
        tap(1);
        assertEquals("0/1", counter());
        assertEquals(null, done());
        assertFalse(activity.isFinishing());
    }
}
