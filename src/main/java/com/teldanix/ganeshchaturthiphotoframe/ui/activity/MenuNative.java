/*
 * Fetches this app's list of frames from the server and shows it in the activity's recycler view.
 * Instances come only from the static show(), whose constructor binds recycler_view and then
 * starts the request. The success callback parses the JSON body into FrameItem objects, mixes in
 * spacer objects and passes the list to showItems, which builds a one-column grid whose
 * FrameAdapter also receives viewType. Touches are routed to onClick, which does nothing.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ServerApi;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.model.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.FrameAdapter;
import com.google.gson.Gson;

import common.util.Prefs;
import common.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuNative implements View.OnClickListener, TouchListener {
    /**
     * Kept per instance, so each request's response is shown with the view type given to its own
     * show() call.
     */
    private final int viewType;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private MenuActivity activity;

    /**
     * Binding has to happen before loadFrames, because showItems writes to recycler_view. Binding
     * against the decor view finds it anywhere in the activity's layout.
     */
    private MenuNative(MenuActivity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        loadFrames();
    }

    /**
     * The loading indicator shown here is hidden in both callbacks. The only parameter sent is the
     * app's package name. The domain comes from Prefs under AppConfig.domainUrlKey, or is empty
     * when nothing is stored.
     */
    private void loadFrames() {
        UiHelper.getInstance().showLoading(activity);
        Map<String, String> params = new HashMap<>();
        params.put("package_name", activity.getPackageName());
        ServerApi.getInstance().sendRequest(
                activity,
                1,
                Prefs.getString(AppConfig.domainUrlKey, ""),
                "/api/frame",
                params,
                new ServerApi.ResponseCallback() {
                    @Override
                    public void onFailure(String message, String code) {
                        UiHelper.getInstance().hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String code) {
                        UiHelper.getInstance().hideLoading();
                        // A null or empty body leaves the list as it was.
                        if (data != null && !data.isEmpty()) {

                            Gson gson = new Gson();

                            FrameItem[] frameItems = gson.fromJson(data, FrameItem[].class);

                            // Convert to List
                            List<FrameItem> frameList = new ArrayList<>(Arrays.asList(frameItems));

                            // Insert a placeholder entry before every third frame
                            List<Object> finalList = new ArrayList<>();
                            // A bare Object goes in front of the frames at index 3, 6, 9 and so
                            // on, so it follows each full group of three. For 7 frames the result
                            // is F0 F1 F2 X F3 F4 F5 X F6, which is 9 entries. Three or fewer
                            // frames get no spacer.
                            for (int i = 0; i < frameList.size(); i++) {

                                if (i % 3 == 0 && i != 0) {
                                    finalList.add(new Object());
                                }

                                finalList.add(frameList.get(i));
                            }
                            MenuNative.this.showItems(finalList);

                        }
                    }
                });
    }

    static void show(MenuActivity activity, int viewType) {
        new MenuNative(activity, viewType);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        onClick(view);
    }

    /**
     * One span makes a single column. Each call sets a new adapter, which replaces any earlier
     * one.
     */
    void showItems(List<Object> items) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        recycler_view.setLayoutManager(layoutManager);

        FrameAdapter recyclerViewAdapter = new FrameAdapter(activity, items, viewType);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(recyclerViewAdapter);
    }
}
