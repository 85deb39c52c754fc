/*
 * Adapter that draws each item of a list shared with its owner as a row showing title, content,
 * formatted creation time and up to three images. It keeps the caller's list by reference, so the
 * owner's adds and clears show after a notify call. Tapping a row passes that row's model to the
 * OnClickListener given at construction.
 */
package com.dalridex.flash.core.list.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.R;
import com.dalridex.flash.utils.Helper;
import com.dalridex.flash.utils.TimeUtils;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.lib_common.img.ShowImageUtils;

import java.util.List;

public class MyCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnClickListener onClickListener;
    /**
     * The same list object the caller passed in, not a copy, so getItemCount and binding reflect
     * the caller's later changes.
     */
    private List<MyCommentListBean.MyCommentListData.MyCommentListModel> models;

    public MyCommentListAdapter(Context mContext, List<MyCommentListBean.MyCommentListData.MyCommentListModel> models, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.models = models;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates item_homepage and viewType is not consulted, so every holder is an
        // ItemHolder and the casts in onBindViewHolder hold.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyCommentListBean.MyCommentListData.MyCommentListModel model = models.get(position);
        // A title that Helper.isEmpty reports as empty gets a fixed placeholder text instead.
        if (Helper.isEmpty(model.title)) {
            ((ItemHolder) holder).tv_title.setText("没有标题");
        } else {
            ((ItemHolder) holder).tv_title.setText(model.getTitle());
        }

        ((ItemHolder) holder).tv_content.setText(model.getContent());
        // create_time is turned into its decimal text and parsed back to a long before TimeUtils
        // formats it; text that is not a whole number makes Long.parseLong throw
        // NumberFormatException.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        ((ItemHolder) holder).tv_time.setText(timeFormat);

        String[] img = model.getImg();
        // All three image views are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) holder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage3.setVisibility(View.GONE);
        if (img != null) {
            // i runs from 0 to img.length inclusive, and image i-1 goes to view i, so i = 0
            // matches no case and every index read is in range. For an array of length 2, views 1
            // and 2 show img[0] and img[1] and view 3 stays hidden. Entries past the third match
            // no case and are not shown.
            for (int i = 0; i <= img.length; i++) {
                switch (i) {
                    case 1:
                        ((ItemHolder) holder).riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) holder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) holder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) holder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) holder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) holder).riv_homepage3);
                        break;
                }
            }
        }

        ((ItemHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on each bind and captures that bind's model, so a recycled
                // row reports the model it was last bound to. A null listener makes the tap do
                // nothing.
                if (onClickListener != null) {
                    onClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface OnClickListener {
        void onItemClick(MyCommentListBean.MyCommentListData.MyCommentListModel model);
    }

    /**
     * Looks each row view up once per inflated item. Binding writes only rl_layout, the title,
     * content and time texts, and the three image views.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_layout;
        public TextView tv_title;
        public TextView tv_content;
        public LinearLayout ll_riv;
        public RoundImageView riv_homepage1;
        public RoundImageView riv_homepage2;
        public RoundImageView riv_homepage3;
        public RelativeLayout rl_bottom_layout;
        public TextView tv_cate_name;
        public TextView tv_comment;
        public TextView tv_time;

        public ItemHolder(View itemView) {
            super(itemView);

            rl_layout = itemView.findViewById(R.id.rl_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_riv = itemView.findViewById(R.id.ll_riv);
            riv_homepage1 = itemView.findViewById(R.id.riv_homepage1);
            riv_homepage2 = itemView.findViewById(R.id.riv_homepage2);
            riv_homepage3 = itemView.findViewById(R.id.riv_homepage3);
            rl_bottom_layout = itemView.findViewById(R.id.rl_bottom_layout);
            tv_cate_name = itemView.findViewById(R.id.tv_cate_name);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Swaps the list reference the adapter reads without calling any notify method, so the caller
     * decides when the RecyclerView redraws.
     */
    public void setList(List<MyCommentListBean.MyCommentListData.MyCommentListModel> models) {
        this.models = models;
    }
}
