/*
 * Lists the file path of every image the media store reports, shows them in a grid, and returns
 * the paths the user picks. onCreate copies all paths into mList before initViews builds the grid,
 * and ImageAdapter reads mList by position. Each PicInfo carries a select flag: the tap handler
 * sets it, the adapter draws it, and the done button collects it. With "max_number" equal to 1 a
 * tap moves the single pick; otherwise taps toggle picks up to the limit.
 */
package com.dalridex.flash.core.other;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalridex.flash.R;
import com.dalridex.lib_common.img.ShowImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoActivity extends FragmentActivity {

    private GridView mGridView;
    private ImageAdapter mAdapter;
    private Cursor mCursor;
    private int mColumnIndex;
    /**
     * One entry per image row, in query order; ImageAdapter's positions index this list directly.
     */
    private List<PicInfo> mList = new ArrayList<>();
    private TextView mNumberTv;

    /**
     * Read from the "max_number" extra, defaulting to 1; the value 1 switches on single-choice
     * tapping and the RESULT_OK result code.
     */
    private int mMaxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_photo);

        mMaxNumber = getIntent().getIntExtra("max_number", 1);

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Null selection and sort order ask for every external image row in the provider's default
        // order, with only the DATA column projected.
        mCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, null, null, null);
        // getColumnIndexOrThrow throws IllegalArgumentException if the projection lacks the DATA
        // column.
        mColumnIndex = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // moveToFirst is false for an empty result, which leaves mList empty and the grid blank.
        if (mCursor.moveToFirst()) {
            do {
                PicInfo picInfo = new PicInfo();
                picInfo.path = mCursor.getString(mColumnIndex);
                mList.add(picInfo);
            } while (mCursor.moveToNext());
        }
        // The cursor is closed as soon as the paths are copied; nothing reads mCursor afterwards.
        mCursor.close();

        // The views are built after mList is filled, so the grid's first layout already holds
        // every path without a change notification.
        initViews();
    }

    public void initViews() {
        ImageView leftIcon = findViewById(R.id.iv_left_icon);
        leftIcon.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.choose_photo);
        title.setVisibility(View.VISIBLE);

        mNumberTv = findViewById(R.id.pick_num_tv);

        mGridView = findViewById(R.id.photo_gv);
        mAdapter = new ImageAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: with photo 2 picked, tapping 5 clears every flag and picks 5;
                // tapping 5 again finds it as the current pick and clears it, leaving none.
                if (mMaxNumber == 1) {
                    if (getCurrentSelectIndex() == position) {
                        mList.get(position).select = false;
                    } else {
                        for (int index = 0; index < mList.size(); index++) {
                            mList.get(index).select = false;
                        }
                        mList.get(position).select = true;
                    }
                    updateNumberText();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Multi choice: with max 3 and three picked, a tap on an unpicked photo
                    // returns unchanged, but a tap on a picked one still unpicks it.
                    if (!mList.get(position).select) {
                        if (getChooseNumber() >= mMaxNumber) {
                            return;
                        }
                    }
                    mList.get(position).select = !mList.get(position).select;
                    updateNumberText();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        updateNumberText();

        findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done with nothing picked does nothing, and the activity stays open.
                if (getChooseNumber() == 0) {
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> arrayList = new ArrayList<>();
                // Paths are collected in grid order, not in the order they were tapped.
                for (PicInfo picInfo : mList) {
                    if (picInfo.select) {
                        arrayList.add(picInfo.path);
                    }
                }
                intent.putStringArrayListExtra("photo_path", arrayList);
                // Callers must match the result code: RESULT_OK in single-choice mode, 1004 in
                // multi-choice mode, with the same "photo_path" extra either way.
                if (mMaxNumber == 1) {
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(1004, intent);
                }
                finish();
            }
        });
    }

    private void updateNumberText() {
        // Shows picks against the limit, for example "2/9".
        mNumberTv.setText(getChooseNumber() + "/" + mMaxNumber);
    }

    /**
     * Counts by scanning the whole list on each call, so each tap costs one pass over all photos.
     */
    private int getChooseNumber() {
        int num = 0;
        for (PicInfo picInfo : mList) {
            if (picInfo.select) {
                num++;
            }
        }
        return num;
    }

    /**
     * Returns the last picked index, or -1 when none is picked; in single-choice mode at most one
     * flag is set, so it is the only pick.
     */
    private int getCurrentSelectIndex() {
        int selectIndex = -1;
        for (int index = 0; index < mList.size(); index++) {
            if (mList.get(index).select) {
                selectIndex = index;
            }
        }
        return selectIndex;
    }

    /**
     * Pairs an image path with its pick flag; new entries start unpicked.
     */
    class PicInfo {
        String path;
        boolean select = false;
    }

    private class ImageAdapter extends BaseAdapter {

        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            PicInfo mPicInfo = mList.get(position);
            if (convertView == null) {
                // Inflated with a null parent, so the item's root layout parameters are not
                // applied from the grid.
                convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, null);
                mHolder = new ViewHolder();
                mHolder.imageView = convertView.findViewById(R.id.photo_iv);
                mHolder.pickIcon = convertView.findViewById(R.id.pick_iv);
                // The holder is stored in the view's tag so a recycled view skips the findViewById
                // calls.
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            String filePath = mPicInfo.path;
            // The image is set on every bind, because a recycled view may still show another
            // photo; it loads at 150 by 150 with a placeholder.
            ShowImageUtils.showImageView(context, R.mipmap.empty_photo, filePath, 150, 150, mHolder.imageView);
            // Both branches set the icon, so a recycled cell never keeps the pick mark of its last
            // photo.
            if (mPicInfo.select) {
                mHolder.pickIcon.setImageResource(R.mipmap.image_pick);
            } else {
                mHolder.pickIcon.setImageResource(R.mipmap.image_unpick);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            ImageView pickIcon;
        }
    }
}
