/*
 * Binds each article in a caller-owned list to an item_homepage row and reports row taps to the
 * listener as the tapped model. Each row shows the title (with a placeholder when it is empty),
 * the content, the formatted creation time and up to three images. Because the adapter keeps the
 * caller's list, edits made there appear once the caller notifies the adapter.
 */
package com.dalridex.flash.core.list.like;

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

/**
 * 描述：我的点赞的适配器
 */
public class MyLikeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnClickListener onClickListener;
    private List<MyLikeListBean.MyLikeListData.MyLikeListModel> models;

    public interface OnClickListener{
        void onItemClick(MyLikeListBean.MyLikeListData.MyLikeListModel model);
    }

    /**
     * Keeps the caller's list reference itself, so rows follow the owner's clear and addAll calls.
     */
    public MyLikeListAdapter(Context mContext, List<MyLikeListBean.MyLikeListData.MyLikeListModel> models,OnClickListener onClickListener) {
        this.mContext = mContext;
        this.models = models;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyLikeListBean.MyLikeListData.MyLikeListModel model = models.get(position);

        // Each cast to ItemHolder holds because onCreateViewHolder only ever creates that type.
        // The placeholder title is used when Helper.isEmpty reports the title empty.
        if (Helper.isEmpty(model.getTitle())){
            ((ItemHolder) holder).tv_title.setText("没有标题");
        }else {
            ((ItemHolder) holder).tv_title.setText(model.title);
        }

        ((ItemHolder) holder).tv_content.setText(model.getContent());

        // The creation time is turned into a long through its string form before TimeUtils formats
        // it.
        String time = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        ((ItemHolder) holder).tv_time.setText(time);

        //图片
        String[] imgs = model.getImg();
        // All three image views are hidden first, so a re-bound row shows only its own images.
        ((ItemHolder) holder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) holder).riv_homepage3.setVisibility(View.GONE);
        // The counter runs from 0 to imgs.length, and only cases 1 to 3 act, each showing imgs[i -
        // 1] in the matching view, so at most the first three images appear. For example, two
        // images give i = 0, 1, 2 and show views 1 and 2, while five images show the same three
        // views as three would.
        if (imgs != null){
            for (int i = 0;i <= imgs.length; i++){
                switch (i){
                    case 1:
                        ((ItemHolder) holder).riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i - 1], ((ItemHolder) holder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) holder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i - 1], ((ItemHolder) holder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) holder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, imgs[i - 1], ((ItemHolder) holder).riv_homepage3);
                        break;
                }
            }
        }

        ((ItemHolder) holder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured model is this row's current item, because every bind sets a new
                // listener on rl_layout.
                if (onClickListener != null){
                    onClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes whenever the owner edits that list.
        return models.size();
    }

    /**
     * Swaps the backing list without notifying, so a notify call is needed afterwards for the rows
     * to update.
     */
    public void setList(List<MyLikeListBean.MyLikeListData.MyLikeListModel> models) {
        this.models = models;
    }

    /**
     * Looks up the row's views once, so rebinding a recycled row reuses them.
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
}
