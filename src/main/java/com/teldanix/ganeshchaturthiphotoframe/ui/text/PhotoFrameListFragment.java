/*
 * Shows one category's frames in a two-column grid and reports taps to a FrameActionListener.
 * newInstance keeps the listener, host and frame list in fields and the two category strings in
 * arguments; onAttach reads the strings back and, if no host was stored, uses the attaching
 * activity as host and listener. onCreateView builds the adapter once via setupAdapter, handing it
 * itemClickListener, and requests a native ad; onResume rebinds the adapter.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.text;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem2;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.PhotoFrameActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.ListPhotoFramesAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.ClickTarget;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FrameActionListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.ItemClickListener;

import app.ads.AdManager;
import common.util.AppLogger;

import java.util.List;

/**
 * Shows one category's photo frames in a two-column staggered grid, with a native ad below. Taps
 * go to the FrameActionListener given to newInstance, or to the host when the system recreated it.
 */
public class PhotoFrameListFragment extends ViewReleaseFragment
        implements AdapterView.OnItemClickListener {
    /**
     * Set only by newInstance, so it is null in a system-recreated instance.
     */
    List<FrameItem2> photoFrames;
    String category;
    String subCategory;

    RecyclerView frameGrid;
    ShimmerFrameLayout shimmerView;
    LinearLayout adLayout;

    /**
     * Built on the first onCreateView and kept with the fragment, so later views reuse it.
     */
    private ListPhotoFramesAdapter adapter;
    /**
     * Comes from newInstance, or from the host after recreation; taps are dropped while it is
     * null.
     */
    private FrameActionListener clickListener;
    private PhotoFrameActivity activity;

    /**
     * With no adapter yet, builds one and attaches it; otherwise the adapter came from an earlier
     * view, so the grid scrolls to the top and the adapter rebinds.
     */
    private void setupAdapter(List<FrameItem2> photoFrames, String category, String subCategory, ItemClickListener itemClickListener){
        if (adapter == null) {
            adapter = new ListPhotoFramesAdapter(activity, category, subCategory, itemClickListener);
            frameGrid.setAdapter(adapter);
        } else {
            frameGrid.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The category and frame count go in the arguments, so a fragment the system recreates after a
     * rotation or a process restore gets them back in onAttach, with its host as screen and listener.
     */
    public static PhotoFrameListFragment newInstance(PhotoFrameActivity activity,
                                                     List<FrameItem2> photoFrames, String category,
                                                     String subCategory,
                                                     FrameActionListener listener) {
        // Listener, host and frame list live only in fields, which recreation loses; just the two
        // strings go in the Bundle, under the keys onAttach reads.
        PhotoFrameListFragment fragment = new PhotoFrameListFragment();
        fragment.clickListener = listener;
        fragment.activity = activity;
        fragment.photoFrames = photoFrames;
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("subCategory", subCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the arguments Bundle that newInstance sets.
        category = getArguments().getString("category");
        subCategory = getArguments().getString("subCategory");
        // activity is null when newInstance did not set it, as after recreation; the host must
        // then be a PhotoFrameActivity, or the cast throws, and it becomes the listener too.
        if (activity == null) {
            activity = (PhotoFrameActivity) context;
            clickListener = activity;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pf_fragment_list_frames, container, false);
        ButterKnife.bind(this, root);

        // Bind RecyclerView
        frameGrid = root.findViewById(R.id.grid_photo_Frames);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ViewCompat.setNestedScrollingEnabled(frameGrid, false);

        Log.d("debugMode", "The application stopped after this");

        frameGrid.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // On a later view this puts the kept adapter on the new grid before setupAdapter refreshes
        // it; on the first view adapter is still null here.
        frameGrid.setAdapter(adapter);
        setupAdapter(photoFrames, category, subCategory, itemClickListener);

        adLayout = root.findViewById(R.id.linear_ad);
        shimmerView = root.findViewById(R.id.shimmer_100);
        AdConfig.loadAdConfig(getActivity(), false);
        AdManager.loadNativeAd(
                getActivity(),
                adLayout,
                shimmerView,
                AdConfig.nativeId1,
                AdConfig.nativeId2,
                AdConfig.nativeId3,
                AdConfig.nativeListFrame,
                R.layout.ad_google_layout_100_dp,
                null
        );

        return root;
    }



    /**
     * A field initializer, so it is set before onCreateView hands it to the adapter; it reads the
     * item and category from the adapter at tap time and does nothing while clickListener is null.
     */
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (clickListener != null) {
                clickListener.onFrameAction(
                        ClickTarget.PHOTO_FRAME_ITEM_CLICK, adapter.getItem(position),
                        position, adapter.getCategory());
            }
        }
    };

    /**
     * Requires the parent's adapter to be a ListPhotoFramesAdapter; rebinds it, then reports the
     * same action as itemClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListPhotoFramesAdapter adapter = (ListPhotoFramesAdapter) parent.getAdapter();
        if (clickListener != null) {
                adapter.notifyDataSetChanged();
            clickListener.onFrameAction(
                    ClickTarget.PHOTO_FRAME_ITEM_CLICK, adapter.getItem(position),
                    position, adapter.getCategory());
        }
    }


    /**
     * Rebinds all rows on return so they reflect any state changed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        AppLogger.log("ListFrameFragment", "FRAGMENT VISIBLE: " + isUserVisible);
    }
}
