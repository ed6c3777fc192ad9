/*
 * Supplies ViewPager pages for a list of PhotoItem images. Each page inflates
 * R.layout.pager_video_item, loads the item's image path as a bitmap into its image view with
 * Glide, and adds itself to the container. The inflated view is also the key returned to the
 * pager. isViewFromObject and destroyItem cast that key to LinearLayout, so the layout's root has
 * to be one.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.model.PhotoItem;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    List<PhotoItem> items;
    Context context;
    LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, List<PhotoItem> items) {
        this.items = items;
        context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //Called to create a new item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly below. The container still
        // supplies its layout params.
        View itemView = inflater.inflate(R.layout.pager_video_item, container, false);
        // Any exception from starting the load is printed and swallowed, so the page is still
        // added, just without an image.
        try {
            Glide.with(context).asBitmap().load(items.get(position).getImagePath()).into((ImageView) itemView.findViewById(R.id.image));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // PagerAdapter requires instantiateItem to add the view itself. Returning the view makes
        // it its own key for isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    //returns the count of items available
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

}
