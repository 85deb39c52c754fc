/*
 * Shows saved article rows in a RecyclerView, one inflated item layout per row, with title,
 * content, formatted creation time and up to three images. The list is held by reference, so the
 * owner changes it in place or swaps it with setList and then calls a notify method to redraw.
 * Each bind captures its row's model, and a tap on the row passes that model to the listener given
 * at construction.
 */
package com.dalridex.flash.core.other_left;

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

public class OtherLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OtherLeftBean.OtherLeftData.OtherLeftModel> models;
    private OnClickListener onClickListener;

    public OtherLeftAdapter(Context context, List<OtherLeftBean.OtherLeftData.OtherLeftModel> list, OnClickListener onClickListener) {
        this.mContext = context;
        this.models = list;
        this.onClickListener = onClickListener;
    }

    /**
     * Only swaps the reference; nothing redraws until the caller calls a notify method on this
     * adapter.
     */
    public void setList(List<OtherLeftBean.OtherLeftData.OtherLeftModel> list) {
        this.models = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemViewHolder, int position) {
        // Captured as final so the click handler reports the model bound now, not whatever the
        // holder shows after it is recycled.
        final OtherLeftBean.OtherLeftData.OtherLeftModel model = models.get(position);
        // When Helper.isEmpty reports the title empty, a fixed placeholder text is shown instead.
        if (Helper.isEmpty(models.get(position).getTitle()))
            ((ItemHolder) itemViewHolder).tv_title.setText("没有标题");
        else ((ItemHolder) itemViewHolder).tv_title.setText(models.get(position).getTitle());
        ((ItemHolder) itemViewHolder).tv_content.setText(models.get(position).getContent());
        // String.valueOf then Long.parseLong turns the create time into a long whatever type the
        // getter returns; a value that is not a whole number makes parseLong throw
        // NumberFormatException.
        String time = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(models.get(position).getCreate_time())));
        ((ItemHolder) itemViewHolder).tv_time.setText(time);
        String[] img = models.get(position).getImg();
        // All three image slots are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) itemViewHolder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) itemViewHolder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) itemViewHolder).riv_homepage3.setVisibility(View.GONE);
        if (img != null) {
            // i runs from 0 to img.length; case 0 matches nothing, and slot i shows img[i - 1].
            // With two URLs, i=1 fills slot 1 from img[0], i=2 fills slot 2 from img[1], and slot
            // 3 stays hidden; any URL past the third has no case and is not shown.
            for (int i = 0; i <= img.length; i++) {
                switch (i) {
                    case 1:
                        ((ItemHolder) itemViewHolder).riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) itemViewHolder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) itemViewHolder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) itemViewHolder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) itemViewHolder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[i - 1], ((ItemHolder) itemViewHolder).riv_homepage3);
                        break;
                }
            }
        }
        ((ItemHolder) itemViewHolder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (onClickListener != null) {
                    onClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null when the RecyclerView asks for the count.
        return models.size();
    }

    /**
     * Looks up every view of an item once, when its layout is inflated, so binding only sets
     * values.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_layout;
        public LinearLayout ll_riv;
        public RoundImageView riv_homepage1, riv_homepage2, riv_homepage3;
        public TextView tv_title, tv_content, tv_cate_name, tv_comment, tv_time;
        public RelativeLayout rl_bottom_layout;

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
     * Receives the model of the tapped row.
     */
    public interface OnClickListener {
        void onItemClick(OtherLeftBean.OtherLeftData.OtherLeftModel model);
    }

}
