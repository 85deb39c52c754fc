/*
 * Binds a list of OtherRightModel rows into a RecyclerView, one item_homepage row per model held
 * in an ItemHolder. Binding fills the title, content, formatted creation time and up to three
 * images, and hands a row click to the listener given at construction. The adapter reads whichever
 * list it was given or later handed by setList, so changes to that list show only after its owner
 * notifies the adapter.
 */
package com.dalridex.flash.core.other_right;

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

public class OtherRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<OtherRightBean.OtherRightData.OtherRightModel> models;
    private OnClickListener onClickListener;

    public OtherRightAdapter(Context context, List<OtherRightBean.OtherRightData.OtherRightModel> list, OnClickListener listener) {
        mContext = context;
        this.models = list;
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; attachToRoot false leaves attaching the
        // row to RecyclerView. The view type i is ignored because every row uses the same layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener created below can capture this binding's model.
        final OtherRightBean.OtherRightData.OtherRightModel model = models.get(position);
        // When Helper.isEmpty reports the title empty, a fixed placeholder text is shown instead.
        if (Helper.isEmpty(model.getTitle())) {
            ((ItemHolder) holder).tv_title.setText("没有标题");
        } else {
            ((ItemHolder) holder).tv_title.setText(model.getTitle());
        }
        ((ItemHolder) holder).tv_content.setText(model.getContent());
        // The creation time goes through its string form into a long before TimeUtils formats it;
        // a string form that is not a whole number makes Long.parseLong throw
        // NumberFormatException.
        String time = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        ((ItemHolder) holder).tv_time.setText(time);
        String[] img = model.getImg();
        // All three image slots are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) holder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage3.setVisibility(View.GONE);
        if (img != null) {
            // The loop starts at 0, which matches no case, and runs up to img.length, so case n
            // shows img[n - 1]. With two images, i runs 0, 1, 2, filling slots 1 and 2 while slot
            // 3 stays hidden. Entries past the third reach no case and are not shown.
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
            public void onClick(View v) {
                // A new listener is set at every bind, so a recycled row reports the model it
                // shows now; a null listener makes clicks do nothing.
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
     * Looks up each child view once per inflated row, so binding only sets values. The casts in
     * onBindViewHolder hold because onCreateViewHolder makes only ItemHolder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        // 整个布局
        public RelativeLayout rl_layout;
        // 标题
        public TextView tv_title;
        // 内容
        public TextView tv_content;
        // 多图的布局
        public LinearLayout ll_riv;
        // 图片1
        public RoundImageView riv_homepage1;
        // 图片2
        public RoundImageView riv_homepage2;
        // 图片3
        public RoundImageView riv_homepage3;
        // 底部布局
        public RelativeLayout rl_bottom_layout;
        public TextView tv_cate_name;
        // 评论数量
        public TextView tv_comment;
        // 发布时间
        public TextView tv_time;

        public ItemHolder(@NonNull View itemView) {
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

    public interface OnClickListener {
        void onItemClick(OtherRightBean.OtherRightData.OtherRightModel model);
    }

    /**
     * Only swaps the reference and does not tell RecyclerView, so the caller has to notify the
     * adapter before the new rows show.
     */
    public void setList(List<OtherRightBean.OtherRightData.OtherRightModel> list) {
        this.models = list;
    }
}
