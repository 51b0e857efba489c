/*
 * Keeps its own copy of the picked images in mData. getItemCount adds one cell after the last
 * image until maxImgCount is reached, and onBindViewHolder draws either the image file at that
 * index or the add icon in that extra cell. Each bind installs a click handler that passes the
 * index, or NO_POSITION, to the listener set by setOnItemClickListener.
 */
package com.bellator.abpro.ui.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellator.abpro.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures in a grid, followed by an "add" cell while fewer than maxImgCount are picked.
 * A tap on a picture reports its index; a tap on the add cell reports RecyclerView.NO_POSITION.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.PictureHolder> {

    private final Context mContext;
    private final int maxImgCount;
    private final ArrayList<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    /**
     * The items are copied into mData rather than the list being kept, so later changes to the
     * caller's list show only after setImages is called again; null empties the grid.
     */
    public void setImages(List<ImageItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The picked pictures (an ArrayList, without the add cell).
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(mData);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with maxImgCount 9, three images give four cells (the last is the add cell) and
        // nine images give nine cells with no add cell.
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ad_image_picker_item, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        // Fixed at bind time, so the handler reports the position this holder had when it was
        // bound.
        final int reported;
        if (position < mData.size()) {
            reported = position;
            Glide.with(mContext).load(new File(mData.get(position).path)).centerCrop()
                    .placeholder(R.drawable.pic_zhanwei_mid).error(R.drawable.zhanweitu).into(holder.image);
        } else {
            reported = RecyclerView.NO_POSITION;
            // Clearing first stops a load still running for this recycled holder from later
            // replacing the add icon.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.forms_ic_add_picture);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, reported);
                }
            }
        });
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PictureHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImagePickerItem);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
