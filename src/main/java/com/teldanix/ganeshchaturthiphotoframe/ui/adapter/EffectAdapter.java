/*
 * Lists effect thumbnails for one filter type and tracks a single selected position. Position 0
 * shows a local drawable. Every other position loads a remote thumbnail from AppConfig.domainUrl
 * plus a type-specific format string filled with the position. A click clears the old highlight,
 * records the new position, notifies the OnEffectSelectedListener and then the
 * OnEffectClickListener, and rebinds every row. setListener and onAttachedToRecyclerView must both
 * have run before any selection, because the selection paths dereference listener and
 * recyclerView.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;

import java.util.Locale;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> implements View.OnClickListener {
    OnEffectClickListener clickListener;
    Context context;
    String filterType;
    /**
     * There is no backing data list. Positions 1 to itemCount - 1 are simply the numbers
     * substituted into the URL formats.
     */
    int itemCount;
    OnEffectSelectedListener listener;
    int normalColor;
    RecyclerView recyclerView;


    View selectedView;
    /**
     * An int field starts at 0, so the local first item is highlighted until something else is
     * chosen.
     */
    private int selectedPosition;
    int selectedColor;

    /**
     * The selection listener is not a constructor argument and has to be supplied through
     * setListener.
     */
    public EffectAdapter(final Context context, final String type, final int count, final OnEffectClickListener listener, final int normalColor, final int selectedColor, final int gravity) {
        filterType = type;
        itemCount = count;
        clickListener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder( final EffectViewHolder holder,  final int position) {
        if (position == 0) {
            holder.thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.effect_0_thumb));
        } else {
            String path = "";
            // Types are compared with equals. A type matching none of the three keys starts no
            // image load, so the thumbnail is left as it was.
            if (filterType.equals(AppConfig.borderKey)) {
                // With a format such as "border/%d.png", position 3 gives domainUrl +
                // "border/3.png". Locale.getDefault() controls how the digits are written.
                path = String.format(Locale.getDefault(), AppConfig.domainUrl+AppConfig.borderThumbPathFormat, position);
                Glide.with(context).load(path).into(holder.thumbView);

            } else if (filterType.equals(AppConfig.overlayKey)) {

                path = String.format(Locale.getDefault(), AppConfig.domainUrl+AppConfig.overlayThumbPathFormat, position);
                Glide.with(context).load(path).into(holder.thumbView);
            } else if (filterType.equals(AppConfig.textureKey)) {
                path = String.format(Locale.getDefault(), AppConfig.domainUrl+AppConfig.textureThumbPathFormat, position);
                Glide.with(context).load(path).into(holder.thumbView);
            }

        }
        // The background is set on every bind, so rows pick up the right colour again after
        // notifyDataSetChanged.
        holder.itemView.setBackgroundColor(selectedPosition == position ? selectedColor : normalColor);
    }

    @Override
    public EffectViewHolder onCreateViewHolder( final ViewGroup parent,  final int viewType) {
        // With a null parent the root's layout_* attributes are not applied, and RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluefish_library_viewitem, null);
        EffectViewHolder effectViewHolder = new EffectViewHolder(view);
        effectViewHolder.bindClickListener(clickListener);
        // The adapter itself handles clicks for all rows. onClick recovers the position from the
        // clicked view.
        view.setOnClickListener(this);
        return effectViewHolder;
    }

    /**
     * Changes only the stored position and fires the selection listener. It does not repaint rows
     * or call the click listener.
     */
    public void setSelectedPosition( final int position) {
        selectedPosition = position;
        listener.onEffectSelected(position);

    }

    public void setListener(final OnEffectSelectedListener listener) {
        this.listener = listener;
    }

    public void selectItem(final int position) {
        // Highlighting is done directly on views. The null checks let this run when no child view
        // exists at that index.
        if (selectedView != null) {
            selectedView.setBackgroundColor(normalColor);
        }
        selectedView = recyclerView.getChildAt(position);
        if (selectedView != null) {
            selectedView.setBackgroundColor(selectedColor);
        }
        setSelectedPosition(position);
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }


    @Override
    public void onClick(final View view) {
        // Read before the selection changes. For example, tapping the third row gives 2, which
        // becomes the new selectedPosition.
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // clear the highlight of the previously selected item
        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (!(previousHolder == null || previousHolder.itemView == null)) {
            previousHolder.itemView.setBackgroundColor(normalColor);
        }
        selectedPosition = childAdapterPosition;
        // The selection listener always fires before the click listener.
        listener.onEffectSelected(childAdapterPosition);

        view.setBackgroundColor(selectedColor);
        selectedView = view;
        clickListener.onEffectClick(childAdapterPosition);
        // The full rebind makes onBindViewHolder reapply colours from selectedPosition, including
        // rows whose highlight was set directly above.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView( final RecyclerView recyclerView) {
        // This is the view that onClick and selectItem query. Until the adapter is attached it
        // stays null.
        this.recyclerView = recyclerView;
    }

    public interface OnEffectClickListener {
        void onEffectClick(int position);
    }

    public interface OnEffectSelectedListener {
        void onEffectSelected(int position);
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public EffectViewHolder(final View view) {
            super(view);
            this.thumbView = view.findViewById(R.id.filter_image);
        }

        public void bindClickListener(final OnEffectClickListener clickListener) {
        }
    }
}
