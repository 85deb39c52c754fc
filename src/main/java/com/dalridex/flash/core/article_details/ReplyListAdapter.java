/*
 * Shows the replies under one comment in a RecyclerView, reusing the item_comment row layout. Each
 * row shows the reply's text, like count and formatted time, plus the nickname and avatar of its
 * from_user. Taps are sent to one OnItemClickListener with the reply, its bound position and the
 * same six tag strings the comment list uses. The list is held by reference and setList swaps it
 * without notifying.
 */
package com.dalridex.flash.core.article_details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalridex.flash.R;
import com.dalridex.flash.utils.TimeUtils;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.lib_common.img.ShowImageUtils;
import com.dalridex.lib_common.util.LogUtils;

import java.util.List;

//回复
public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ItemHolder> {

    /**
     * Used to inflate rows and to resolve colours and images.
     */
    private Context mContext;
    /**
     * The caller's list, read directly on each count and bind.
     */
    private List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> models;
    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ReplyListAdapter(Context context, List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> models, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.models = models;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows share the comment layout, so every view the holder looks up must exist in
        // item_comment.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, viewGroup, false);
        return new ItemHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ItemHolder itemHolder, final int i) {
        // Logs the size of the whole reply list on every bind.
        LogUtils.log(models.size()+"条回复");
        final CommentListBean.CommentListData.CommentListModel.ReplyListModel model = models.get(i);
        itemHolder.tv_content.setText(model.getContent());
        // Name and avatar come from the nested from_user, so each reply must carry one or binding
        // throws NullPointerException.
        itemHolder.tv_nickname.setText(model.getFrom_user().getNickname());
        itemHolder.tv_zan_num.setText(String.valueOf(model.getLike_count()));
        // The time is turned into a string and parsed as a long; a non-numeric value throws
        // NumberFormatException.
        String timeFormat = TimeUtils.getTimeFormat(Long.parseLong(String.valueOf(model.getCreate_time())));
        itemHolder.tv_time.setText(timeFormat);
        // Unlike the comment list, tv_reply gets no count here and keeps the text it was inflated
        // with.
        ShowImageUtils.showImageView(mContext,R.mipmap.empty_photo,model.getFrom_user().getAvatar(),itemHolder.riv_head_portrait);

        // "call" gives the highlighted icon in orange, any other state (null too) the plain icon
        // in black.
        if (!"call".equals(model.getLike())){
            itemHolder.iv_zan.setImageResource(R.mipmap.zan);
            itemHolder.tv_zan_num.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else if ("call".equals(model.getLike())){
            itemHolder.iv_zan.setImageResource(R.mipmap.my_thumbs);
            itemHolder.tv_zan_num.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        }

        // Handlers capture this reply and the position as bound now; a tap elsewhere on the row
        // sends "all".
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"all");
                }
            }
        });
        itemHolder.tv_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"name");
                }
            }
        });
        itemHolder.riv_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"head_portrait");
                }
            }
        });
        itemHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"zan");
                }
            }
        });
        itemHolder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"reply");
                }
            }
        });
        // The report icon sends the tag "delete".
        itemHolder.iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(model,i,"delete");
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds each child once per inflated row so rebinding only sets values.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rl_layout;
        public RoundImageView riv_head_portrait;
        public LinearLayout ll_zan;
        public ImageView iv_zan;
        public TextView tv_zan_num;
        public TextView tv_content;
        public TextView tv_nickname;
        public TextView tv_time;
        public TextView tv_reply;
        public ImageView iv_report;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            riv_head_portrait = itemView.findViewById(R.id.riv_head_portrait);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            iv_report = itemView.findViewById(R.id.iv_report);
        }
    }

    public interface OnItemClickListener {
        /**
         * clickText is one of "all", "name", "head_portrait", "zan", "reply" or "delete".
         */
        public void onItemClick(CommentListBean.CommentListData.CommentListModel.ReplyListModel model, int position, String clickText);
    }

    //数据更新了
    public void setList(List<CommentListBean.CommentListData.CommentListModel.ReplyListModel> models) {
        // Replaces the list reference only; the caller notifies the adapter to redraw.
        this.models = models;
    }
}
