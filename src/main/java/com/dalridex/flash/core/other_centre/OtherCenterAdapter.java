/*
 * Binds article models to rows of the item_homepage layout: a title or placeholder, the content, a
 * formatted creation time and up to three images. A click on a row hands its model to the listener
 * given at construction. The model list is kept by reference, so the caller fills or clears it and
 * then notifies this adapter to redraw.
 */
package com.dalridex.flash.core.other_centre;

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

public class OtherCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private OnClickListener onClickListener;

    /**
     * The same list object the caller passed in; rows reflect its changes after a notify call.
     */
    private List<OtherCenterBean.OtherCentreData.OtherCenterModel> models;

    public OtherCenterAdapter(Context context, List<OtherCenterBean.OtherCentreData.OtherCenterModel> models, OnClickListener onClickListener) {
        this.mContext = context;
        this.models = models;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row RecyclerView layout parameters
        // while RecyclerView adds it itself.
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false);
        return new ItemHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture the model bound to this position.
        final OtherCenterBean.OtherCentreData.OtherCenterModel model = models.get(position);
        // When Helper.isEmpty reports the title empty, a fixed placeholder text is shown instead.
        if (Helper.isEmpty(model.getTitle())) {
            ((ItemHolder) holder).tv_title.setText("没有标题");
        } else {
            ((ItemHolder) holder).tv_title.setText(model.getTitle());
        }
        ((ItemHolder) holder).tv_content.setText(model.getContent());
        // The creation time is turned into text and parsed as a long, so a value whose text is not
        // a whole number throws NumberFormatException.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        ((ItemHolder) holder).tv_time.setText(timeFormat);

        String[] imgs = model.getImg();
        // All three slots are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) holder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage3.setVisibility(View.GONE);
        // A null image array leaves all three slots hidden.
        if (imgs != null) {
            // slot n shows image n-1; at most three slots are filled
            for (int index = 0; index <= imgs.length; index++) {
                // Index 0 matches no case, which is why the loop runs up to imgs.length inclusive.
                // With two images, slots 1 and 2 show imgs[0] and imgs[1] and slot 3 stays
                // hidden.
                switch (index) {
                    case 1:
                        ((ItemHolder) holder).riv_homepage1.setVisibility(View.VISIBLE);
                        // Slots count from 1, so slot 1 reads imgs[0].
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[index - 1], ((ItemHolder) holder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) holder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[index - 1], ((ItemHolder) holder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) holder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[index - 1], ((ItemHolder) holder).riv_homepage3);
                        break;
                }
            }
        }

        ((ItemHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored.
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

    /**
     * Only replaces the list reference; rows change when the adapter is next notified.
     */
    public void setList(List<OtherCenterBean.OtherCentreData.OtherCenterModel> models) {
        this.models = models;
    }

    /**
     * Finds each row view once per holder, so binding only sets values.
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
     * Receives the model of a clicked row.
     */
    public interface OnClickListener {

        public void onItemClick(OtherCenterBean.OtherCentreData.OtherCenterModel model);
    }
}
