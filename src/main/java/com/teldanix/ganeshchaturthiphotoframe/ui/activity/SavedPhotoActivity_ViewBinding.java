/*
 * Binds twenty-four views of SavedPhotoActivity's layout to its fields on construction, and unbind
 * sets the same twenty-four to null, then drops the activity itself. Each lookup searches the
 * given root by id and casts to the class named, so the root must already hold the inflated
 * layout. The binder keeps the activity only between those two calls.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Wires the @BindView fields of SavedPhotoActivity; the clicks are bound in the activity.
 */
public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, which sets it to null.
     */
    private SavedPhotoActivity target;

    /**
     * source is the view searched for every id; all lookups run here, once, in field order.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class, and the quoted text names the field in the message.
        target.mainViewSavePhoto = Utils.findRequiredViewAsType(source, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        // The seven share buttons are RelativeLayouts; changing their tag in the layout also means
        // changing the class here and the field type.
        target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", RelativeLayout.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", RelativeLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", RelativeLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", RelativeLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", RelativeLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", RelativeLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", RelativeLayout.class);
        // The seven matching icons are ImageViews, bound separately from their buttons.
        target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.rcview_moreapp = Utils.findRequiredViewAsType(source, R.id.rcview_moreapp, "field 'rcview_moreapp'", RecyclerView.class);
        target.image_app = Utils.findRequiredViewAsType(source, R.id.image_app, "field 'image_app'", ImageView.class);
        target.linear_ad = Utils.findRequiredViewAsType(source, R.id.linear_ad, "field 'linear_ad'", LinearLayout.class);
        // cardSavePhoto is a CardView, so the layout needs the androidx CardView at that id.
        target.cardSavePhoto = Utils.findRequiredViewAsType(source, R.id.cardSavePhoto, "field 'cardSavePhoto'", CardView.class);
        target.relative_most_popular_app = Utils.findRequiredViewAsType(source, R.id.relative_most_popular_app, "field 'relative_most_popular_app'", RelativeLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        // The field btnBack is bound to the id image_back, not to an id of its own name; the
        // message quotes the field name.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'btnBack'", ImageView.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.textPhotoPath, "field 'textPhotoPath'", TextView.class);
    }

    /**
     * Call at most once: the last step clears target, so a second call throws NullPointerException
     * on the first field.
     */
    @Override
    public void unbind() {
        // Nulling each field lets the views be collected while the activity lives on.
        target.mainViewSavePhoto = null;
        target.imagePhotoSaved = null;
        target.btnShareFacebook = null;
        target.btnShareTwitter = null;
        target.btnShareGooglePlus = null;
        target.btnShareInstagram = null;
        target.btnShareMessageFacebook = null;
        target.btnShareMessageMore = null;
        target.btnShareMessageDefault = null;
        target.iconShareFacebook = null;
        target.iconShareInstagram = null;
        target.iconShareTwitter = null;
        target.iconShareGooglePlus = null;
        target.iconShareMessageFacebook = null;
        target.iconShareMessageMore = null;
        target.iconShareMessageDefault = null;
        target.rcview_moreapp = null;
        target.image_app = null;
        target.linear_ad = null;
        target.cardSavePhoto = null;
        target.relative_most_popular_app = null;
        target.btnHome = null;
        target.btnBack = null;
        target.textPhotoPath = null;
        // Cleared after the fields, since every line above goes through target.
        target = null;
    }
}
