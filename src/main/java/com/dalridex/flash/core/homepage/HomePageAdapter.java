/*
 * Binds home-feed articles into rows showing title, content, category, comment count, formatted
 * time and up to three images, and passes a tapped row's model to the listener. Like the tab
 * adapter, it renders a list the caller owns and mutates in place; setList only swaps the
 * reference and does not redraw. Each bind sets every view it touches, because holders are
 * recycled between rows.
 */
package com.dalridex.flash.core.homepage;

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

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private List<HomePageBean.HomePageData.HomePageModel> models;
    private OnClickListener onClickListener;

    public HomePageAdapter(Context context, List<HomePageBean.HomePageData.HomePageModel> list, OnClickListener listener) {
        mContext = context;
        models = list;
        onClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomePageBean.HomePageData.HomePageModel model = models.get(position);

        // A title that Helper.isEmpty rejects is replaced by fixed placeholder text, so the row is
        // never left blank.
        if(Helper.isEmpty(model.getTitle())) {
            ((ItemHolder) holder).tv_title.setText("没有标题");
        } else {
            ((ItemHolder) holder).tv_title.setText(model.getTitle());
        }
        ItemHolder itemHolder = (ItemHolder)holder;
        itemHolder.tv_cate_name.setText(model.getCate_name());
        itemHolder.tv_content.setText(model.getContent());
        // The count is concatenated into a string before setText, so the int is not taken for a
        // resource id.
        itemHolder.tv_comment.setText(model.getComment_count() + "评论");
        // The creation time is turned into its string form and parsed back as a long before
        // TimeUtils formats it, so a value that is not a plain integer string makes parseLong
        // throw while binding.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        itemHolder.tv_time.setText(timeFormat);

        String[] img = model.getImg();
        // All three image views are hidden first, so a re-bound row shows only its own images.
        itemHolder.riv_homepage1.setVisibility(View.GONE);
        itemHolder.riv_homepage2.setVisibility(View.GONE);
        itemHolder.riv_homepage3.setVisibility(View.GONE);
        if (img != null) {
            // i runs from 0 up to and including img.length, and case k shows img[k-1]. With two
            // URLs, i takes 0, 1 and 2: slots 1 and 2 are shown and slot 3 stays hidden. i = 0
            // matches no case. An empty array shows nothing. With four or more URLs, only the
            // first three are shown, since no case exists above 3.
            for (int i = 0; i <= img.length; i++) {
                switch (i) {
                    case 1:
                        itemHolder.riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[0], itemHolder.riv_homepage1);

                        break;

                    case 2:
                        itemHolder.riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[1], itemHolder.riv_homepage2);

                        break;

                    case 3:
                        itemHolder.riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[2], itemHolder.riv_homepage3);

                        break;
                }
            }
        }

        // The whole row is the tap target, and the listener captures this bind's model, so
        // recycled rows report their current article.
        itemHolder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onClickListener) {
                    onClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setList(List<HomePageBean.HomePageData.HomePageModel> list) {
        models = list;
    }

    /**
     * Caches the view lookups once per inflated row, so binding does not search the view tree
     * again.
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

    public interface OnClickListener {
        void onItemClick(HomePageBean.HomePageData.HomePageModel model);
    }
}
