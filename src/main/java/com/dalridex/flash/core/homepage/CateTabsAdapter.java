/*
 * Shows a horizontal row of category tabs from a list the caller owns and mutates. Each bound tab
 * shows its name and reports taps to the listener with its model. The tab's underline and text
 * color come from the model's selected flag. The adapter keeps no selection state itself, so for a
 * tap to show, the listener must update the flags and call notifyDataSetChanged.
 */
package com.dalridex.flash.core.homepage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;

import java.util.List;

public class CateTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CateBean.CateData.CateModel> tabsModels;
    private OnTabsClickListener onTabsClickListener;

    public CateTabsAdapter(Context context, List<CateBean.CateData.CateModel> list, OnTabsClickListener listener) {
        mContext = context;
        tabsModels = list;
        onTabsClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cate_tabs, parent, false);

        return new TabsItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CateBean.CateData.CateModel model = tabsModels.get(position);
        TabsItemHolder tabsItemHolder = (TabsItemHolder) holder;

        tabsItemHolder.tv_cate_name.setText(model.getCateName());

        // A new listener is set on each bind and captures this position's model, so a recycled
        // holder reports the tab it now shows, not the one it showed before.
        tabsItemHolder.tv_cate_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != onTabsClickListener) {
                    onTabsClickListener.onTabsClick(model);
                }
            }
        });

        // Both branches set the underline and the color, because a recycled holder may still carry
        // the previous tab's look. INVISIBLE rather than GONE keeps the underline's space in the
        // layout, so selection does not change the tab's size.
        if(model.getSelected()) {
            tabsItemHolder.view_cate_underline.setVisibility(View.VISIBLE);
            tabsItemHolder.tv_cate_name.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.tabColorSelected));
        } else {
            tabsItemHolder.view_cate_underline.setVisibility(View.INVISIBLE);
            tabsItemHolder.tv_cate_name.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.tabColorNormal));
        }
    }

    @Override
    public int getItemCount() {
        return tabsModels.size();
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setList(List<CateBean.CateData.CateModel> list) {
        tabsModels = list;
    }

    class TabsItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_cate_name;
        public View view_cate_underline;

        public TabsItemHolder(View itemView) {
            super(itemView);

            tv_cate_name = itemView.findViewById(R.id.tv_cate_name);
            view_cate_underline = itemView.findViewById(R.id.view_cate_underline);
        }
    }

    public interface OnTabsClickListener {
        void onTabsClick(CateBean.CateData.CateModel model);
    }
}
