/*
 * Shows a fixed number of thumbnails for one category, each loaded by Glide from a server URL
 * built from the category and the 1-based frame number; the count comes from parsing subCategory.
 * Item taps pass the holder's 0-based position to the listener.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoFrameActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ItemClickListener;

/**
 * The frames of one category (folder) as thumbnails from the server, numbered from 1; a tap goes to
 * the listener with its position.
 */
public class ListPhotoFramesAdapter extends RecyclerView.Adapter<ListPhotoFramesAdapter.ThumbHolder> {
    private final PhotoFrameActivity activity;
    private final String category;
    private final int count;
    private final ItemClickListener listener;

    public ListPhotoFramesAdapter(PhotoFrameActivity activity, String category, String subCategory, ItemClickListener listener) {
        this.activity = activity;
        this.category = category;
        // Parsed once, here: "12" gives 12 items, and text that is not an integer throws
        // NumberFormatException.
        this.count = Integer.parseInt(subCategory);
        this.listener = listener;
    }

    public Object getItem(int position) {
        // Converts the 0-based position to the 1-based frame number, so position 0 is frame 1, and
        // builds a new object on each call.
        return new FrameItem2(category, position + 1);
    }

    public String getCategory() {
        return category;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_photo_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        Glide.with(activity).load(AppConfig.domainUrl + String.format(AppConfig.frameThumbPathFormat, category, position + 1)).into(holder.image);
        // The position is read at click time, so it follows later changes; it is -1 (NO_POSITION)
        // if the holder no longer maps to an item.
        holder.image.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ThumbHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_frame);
        }
    }
}
