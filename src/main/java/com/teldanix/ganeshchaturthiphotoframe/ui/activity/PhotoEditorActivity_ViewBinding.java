/*
 * Binds the photo editor screen's views. The constructor looks up each required view in the source
 * view by its resource ID. It casts the view to the expected widget type and assigns it to a field
 * of the target PhotoEditorActivity. The lookups cover the frame, the zoom and sticker layers, the
 * hint animation and button, the watermark, the collage containers, the alpha seek bar and five
 * ScaleImageView layers. Every field is set before the constructor returns, so the activity can
 * use them right after binding.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.ManagerCollage;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.FrameView;
import com.teldanix.ganeshchaturthiphotoframe.ui.custom.TutPinchZoomOverlay;

import love.xiaopo.flying.photo.ScaleImageView;
import love.xiaopo.flying.photo.ZoomLayout;
import love.xiaopo.flying.sticker.StickerView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target,
      View source) {
    // Utils.findRequiredViewAsType throws when the ID is absent from the layout or the view has a
    // different type, and puts the quoted field description into the message. A layout missing any
    // of these IDs therefore fails at binding time rather than leaving a null field to fail later.
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", FrameView.class);
    target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
    target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
    target.anim_hint = Utils.findRequiredViewAsType(source, R.id.anim_hint, "field 'anim_hint'", LottieAnimationView.class);
    target.hint_ly = Utils.findRequiredViewAsType(source, R.id.hint_ly, "field 'hint_ly'", LinearLayout.class);
    target.hint_ly_btn = Utils.findRequiredViewAsType(source, R.id.hint_ly_btn, "field 'hint_ly_btn'", Button.class);
    target.watermark = Utils.findRequiredViewAsType(source, R.id.watermark_img, "field 'watermark'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.managerCollage = Utils.findRequiredViewAsType(source, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
    // The filter, overlay, scratch, filmy and main layers share one type but each has its own ID,
    // so they are five distinct views stacked in the layout.
    target.photoFilter = Utils.findRequiredViewAsType(source, R.id.photo_filter, "field 'photoFilter'", ScaleImageView.class);
    target.photoOverlay = Utils.findRequiredViewAsType(source, R.id.photo_overlay, "field 'photoOverlay'", ScaleImageView.class);
    target.photoScratch = Utils.findRequiredViewAsType(source, R.id.photo_scratch, "field 'photoScratch'", ScaleImageView.class);
    target.photoFilmy = Utils.findRequiredViewAsType(source, R.id.photo_filmy, "field 'photoFilmy'", ScaleImageView.class);
    target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
    target.photoTutZoom = Utils.findRequiredViewAsType(source, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
    target.rootCollage = Utils.findRequiredViewAsType(source, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
    target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.relativeStickerContainer = Utils.findRequiredViewAsType(source, R.id.relativeStickerContainer, "field 'relativeStickerContainer'", RelativeLayout.class);
    target.viewBackgroundCollage = Utils.findRequiredViewAsType(source, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
