/*
 * Renders article rows in a RecyclerView from a list supplied by its owner and reports row taps to
 * an OnClickListener. The list reference is kept as given, so the owner changes rows by editing
 * that list and then calling notifyDataSetChanged. Each bind fills the title, content and time of
 * an item_homepage row and shows between zero and three images. It hides the image slots first,
 * because holders are reused for other rows.
 */
package com.dalridex.flash.core.list.history;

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

public class BrowsingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; for the activity this is its mList.
     */
    private List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> models;
    private Context mContext;
    private OnClickListener onClickListener;

    public BrowsingHistoryAdapter(Context context, List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> data, OnClickListener clickListener) {
        this.mContext = context;
        this.models = data;
        this.onClickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but with attachToRoot false gives the row layout params from
        // the RecyclerView while leaving the attaching to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage, viewGroup, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Declared final so the click listener below captures this row's model; the listener is
        // set again on every bind, so a reused holder reports its current row.
        final BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel model = models.get(i);
        // An empty title, as judged by Helper.isEmpty, is shown as the fixed text "没有标题".
        if (Helper.isEmpty(model.getTitle())){
            ((ItemHolder) viewHolder).tv_title.setText("没有标题");
        }else{
            ((ItemHolder) viewHolder).tv_title.setText(model.getTitle());
        }
        ((ItemHolder) viewHolder).tv_content.setText(model.getContent());

        // create_time goes through String.valueOf and then Long.parseLong, so a value that is not
        // a whole number throws NumberFormatException during binding.
        long unixTimestamp = Long.parseLong(String.valueOf(model.getCreate_time()));
        String timeFormat = TimeUtils.getTimeFormat(unixTimestamp);
        ((ItemHolder) viewHolder).tv_time.setText(timeFormat);

        //设置图片，没有图片时隐藏
        String[] img = model.getImg();
        ((ItemHolder) viewHolder).riv_homepage1.setVisibility(View.GONE);
        ((ItemHolder) viewHolder).riv_homepage2.setVisibility(View.GONE);
        ((ItemHolder) viewHolder).riv_homepage3.setVisibility(View.GONE);
        // A null image array leaves all three slots hidden. j runs from 0 to img.length inclusive
        // and slot j shows img[j-1], so j equal to 0 and any j above 3 match no case. With two
        // URLs, j=1 shows img[0] in slot 1, j=2 shows img[1] in slot 2, and slot 3 stays hidden;
        // with five URLs, only the first three are shown.
        if (img != null) {
            for (int j = 0; j <= img.length; j++) {
                switch (j) {
                    case 1:
                        ((ItemHolder) viewHolder).riv_homepage1.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[j-1], ((ItemHolder) viewHolder).riv_homepage1);
                        break;
                    case 2:
                        ((ItemHolder) viewHolder).riv_homepage2.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[j-1], ((ItemHolder) viewHolder).riv_homepage2);
                        break;
                    case 3:
                        ((ItemHolder) viewHolder).riv_homepage3.setVisibility(View.VISIBLE);
                        ShowImageUtils.showImageView(mContext, R.mipmap.empty_photo, img[j-1], ((ItemHolder) viewHolder).riv_homepage3);
                        break;
                }
            }
        }

        ((ItemHolder) viewHolder).rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (BrowsingHistoryAdapter.this.onClickListener != null) {
                    BrowsingHistoryAdapter.this.onClickListener.onItemClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts models directly, so the list must not be null.
        return models.size();
    }

    //替换列表数据
    public void setList(List<BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel> list) {
        // Only the reference changes: the rows on screen stay as they were until
        // notifyDataSetChanged or a similar call is made, and later edits to the old list no
        // longer reach the adapter.
        this.models = list;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_layout;
        public TextView tv_title;
        public TextView tv_content;
        public LinearLayout ll_riv;
        public RoundImageView riv_homepage1, riv_homepage2, riv_homepage3;
        public RelativeLayout rl_bottom_layout;
        public TextView tv_cate_name;
        public TextView tv_comment;
        public TextView tv_time;

        public ItemHolder(@NonNull View view) {
            super(view);
            rl_layout = view.findViewById(R.id.rl_layout);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            ll_riv = view.findViewById(R.id.ll_riv);
            riv_homepage1 = view.findViewById(R.id.riv_homepage1);
            riv_homepage2 = view.findViewById(R.id.riv_homepage2);
            riv_homepage3 = view.findViewById(R.id.riv_homepage3);
            rl_bottom_layout = view.findViewById(R.id.rl_bottom_layout);
            tv_cate_name = view.findViewById(R.id.tv_cate_name);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }

    public interface OnClickListener {
        /**
         * Called with the model of the tapped row; the activity implements it to open the detail
         * screen.
         */
        void onItemClick(BrowsingHistoryBean.BrowsingHistoryData.BrowsingHistoryModel model);
    }
}
