/*
 * Lays out an article body as a list of strings, each shown in the same image_view row as either
 * an image or text. A string starting with "http" is loaded into the round image, and any other
 * string goes into the text view. Tapping an image hands its string to OnStringClickListener.
 */
package com.dalridex.flash.core.article_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalridex.flash.R;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.lib_common.img.ShowImageUtils;

import java.util.List;

//文章详情  内容的图片和文字
public class ArticleDetailImgAndTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> models;
    private OnStringClickListener onStringClickListener;


    public ArticleDetailImgAndTvAdapter(Context context, List<String> models,  OnStringClickListener onStringClickListener) {
        this.mContext = context;
        this.models = models;
        this.onStringClickListener = onStringClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Image and text entries share one layout and one view type, and binding toggles which
        // child shows.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.image_view, viewGroup, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final String model = models.get(i);
        ItemHolder itemHolder = (ItemHolder) viewHolder;

        // Both views are hidden first so a recycled row keeps nothing from the entry it showed
        // before.
        itemHolder.rivImgBg.setVisibility(View.GONE);
        itemHolder.tvContent.setVisibility(View.GONE);

        // The test is a plain prefix check: an "https" address also matches, and a text paragraph
        // that happens to begin with "http" would be treated as an image address.
        if (model.startsWith("http")){
            itemHolder.rivImgBg.setVisibility(View.VISIBLE);
            ShowImageUtils.showImageView(mContext,R.mipmap.empty_photo,model,itemHolder.rivImgBg);
        }else {
            itemHolder.tvContent.setVisibility(View.VISIBLE);
            itemHolder.tvContent.setText(model);
        }



        // The handler is set on text rows too, but their image is hidden there, so in practice
        // only image entries produce taps.
        itemHolder.rivImgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStringClickListener != null){
                    onStringClickListener.onStringClick(model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder{

        public TextView tvContent;
        public RoundImageView rivImgBg;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            rivImgBg = itemView.findViewById(R.id.riv_img_bg);
        }
    }

    public interface OnStringClickListener {
        public void onStringClick(String str);
    }

    //数据更新了
    public void setList(List<String> models) {
        // Swaps the list read by binding and counting without notifying the RecyclerView.
        this.models = models;
    }
}
