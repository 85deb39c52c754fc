/*
 * Binds each row of the list into the item_homepage layout: title, content, formatted time and up
 * to three images, plus a click that hands the row's model to the listener. The list is held by
 * reference, so changes the owner makes to it show up once the owner calls a notify method.
 * getItemCount reads its size on each call.
 */
package com.dalridex.flash.core.list.collect;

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

public class MyCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MyCollectListBean.MyCollectListData.MyCollectListModel> models;
    /**
     * May be null; clicks are then ignored.
     */
    private OnClickListener onClickListener;

    public MyCollectListAdapter(Context context,
                               List<MyCollectListBean.MyCollectListData.MyCollectListModel> models,
                               OnClickListener onClickListener) {
        mContext = context;
        this.models = models;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_homepage, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyCollectListBean.MyCollectListData.MyCollectListModel model = models.get(position);
        // A title that Helper.isEmpty judges empty shows a fixed placeholder text instead.
        if (Helper.isEmpty(model.getTitle())) {
            ((ItemHolder) holder).tv_title.setText("没有标题");
        } else {
            ((ItemHolder) holder).tv_title.setText(model.getTitle());
        }
        ((ItemHolder) holder).tv_content.setText(model.getContent());
        // create_time goes through its text form and Long.parseLong, so the value must print as a
        // whole number, or binding this row throws NumberFormatException.
        String timeFormat = TimeUtils.getTimeFormat(
                Long.parseLong(String.valueOf(model.getCreate_time())));
        ((ItemHolder) holder).tv_time.setText(timeFormat);

        String[] imgs = model.getImg();
        // All three image views are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) holder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage3.setVisibility(View.GONE);
        if (imgs != null) {
            // The loop runs i from 0 to imgs.length, and case i shows imgs[i-1] in image view i:
            // with two images, views 1 and 2 are filled, i of 0 matches no case, and entries past
            // the third are never shown.
            for (int i = 0; i <= imgs.length; i++) {
                switch (i) {
                    case 1:
                        ((ItemHolder) holder).riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i-1],
                                ((ItemHolder) holder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) holder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i-1],
                                ((ItemHolder) holder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) holder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i-1],
                                ((ItemHolder) holder).riv_homepage3);
                        break;
                }
            }
        }
        ((ItemHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a fresh listener around this position's model, replacing the one
                // left from the holder's previous row.
                if (onClickListener != null) onClickListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This is the size of the shared list, so rows the owner appends count as soon as it
        // notifies.
        return models.size();
    }

    /**
     * Looks up each view of one row once, when the holder is created, so binding only sets values.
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
     * Swaps the list reference without notifying; the caller must call a notify method afterwards
     * for the rows to redraw.
     */
    public void setList(List<MyCollectListBean.MyCollectListData.MyCollectListModel> models) {
        this.models = models;
    }

    public interface OnClickListener {
        /**
         * Receives the model of the clicked row.
         */
        void onItemClick(MyCollectListBean.MyCollectListData.MyCollectListModel model);
    }
}
