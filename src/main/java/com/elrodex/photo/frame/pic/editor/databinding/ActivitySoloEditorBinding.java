/*
 * Holds typed references to the views of the activity_solo_editor layout: the frame and user
 * images, a sticker view, bottom controls with their RecyclerView and fragment container,
 * watermark views, and the nested small banner binding. The inflate overloads inflate the layout
 * and pass its root to bind. bind checks each id in a fixed order, then either constructs the
 * binding or throws naming the first id not found. Fields are final and set once.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrodex.photo.frame.pic.editor.R;
import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.xiaopo.flying.sticker.StickerView;

public final class ActivitySoloEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appOpenBackgroundDisableContainer;

  @NonNull
  public final AppCompatImageView backBtnSolo;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final FrameLayout containerProScreen;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final LinearLayout layBottomControl;

  @NonNull
  public final ConstraintLayout lyWatermarkSolo;

  @NonNull
  public final ConstraintLayout saveBtn;

  /**
   * Nested binding wrapping the include's root rather than a raw View.
   */
  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  /**
   * The sticker view sits under sticker_view_solo; a view of another class there fails the cast in
   * bind.
   */
  @NonNull
  public final StickerView stickerViewSolo;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Stores arguments without checks. frameImage and userImage are both ImageView, and
   * lyWatermarkSolo and saveBtn share ConstraintLayout with appOpenBackgroundDisableContainer, so
   * swapping such a pair still compiles but misassigns fields.
   */
  public ActivitySoloEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackgroundDisableContainer,
      @NonNull AppCompatImageView backBtnSolo, @NonNull RecyclerView bottomRecycler,
      @NonNull FrameLayout containerProScreen, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView frameImage, @NonNull LinearLayout layBottomControl,
      @NonNull ConstraintLayout lyWatermarkSolo, @NonNull ConstraintLayout saveBtn,
      @NonNull SmallBannerLayoutBinding smallBannerLayout, @NonNull StickerView stickerViewSolo,
      @NonNull View tittleBar, @NonNull ImageView userImage, @NonNull AppCompatImageView watermarkView) {
    this.rootView = rootView;
    this.appOpenBackgroundDisableContainer = appOpenBackgroundDisableContainer;
    this.backBtnSolo = backBtnSolo;
    this.bottomRecycler = bottomRecycler;
    this.containerProScreen = containerProScreen;
    this.fragmentContainer = fragmentContainer;
    this.frameImage = frameImage;
    this.layBottomControl = layBottomControl;
    this.lyWatermarkSolo = lyWatermarkSolo;
    this.saveBtn = saveBtn;
    this.smallBannerLayout = smallBannerLayout;
    this.stickerViewSolo = stickerViewSolo;
    this.tittleBar = tittleBar;
    this.userImage = userImage;
    this.watermarkView = watermarkView;
  }

  /**
   * Returns the ConstraintLayout that bind cast and passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoloEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no LayoutParams from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoloEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because LayoutInflater returns the parent when it attaches, and bind needs
    // this layout's own root.
    View root = inflater.inflate(R.layout.activity_solo_editor, parent, false);
    if (attachToParent) {
      // Added before bind, so a missing view throws with the root already in parent; a null parent
      // makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id is reported. Example: if back_btn_solo is absent, the message names
   * back_btn_solo and no later id is checked.
   */
  @NonNull
  public static ActivitySoloEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves with id still holding the failed lookup; the return at the end is the only
    // other exit.
    missingId: {
      id = R.id.app_open_background_disable_container;
      ConstraintLayout appOpenBackgroundDisableContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenBackgroundDisableContainer == null) {
        break missingId;
      }

      id = R.id.back_btn_solo;
      AppCompatImageView backBtnSolo = ViewBindings.findChildViewById(rootView, id);
      if (backBtnSolo == null) {
        break missingId;
      }

      id = R.id.bottom_recycler;
      RecyclerView bottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.container_pro_screen;
      FrameLayout containerProScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerProScreen == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.lay_bottom_control;
      LinearLayout layBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (layBottomControl == null) {
        break missingId;
      }

      id = R.id.ly_watermark_solo;
      ConstraintLayout lyWatermarkSolo = ViewBindings.findChildViewById(rootView, id);
      if (lyWatermarkSolo == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ConstraintLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.small_banner_layout;
      View smallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerLayout == null) {
        break missingId;
      }
      // The banner's children are looked up by its own binding, not here.
      SmallBannerLayoutBinding binding_smallBannerLayout = SmallBannerLayoutBinding.bind(smallBannerLayout);

      id = R.id.sticker_view_solo;
      StickerView stickerViewSolo = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewSolo == null) {
        break missingId;
      }

      id = R.id.tittle_bar;
      View tittleBar = ViewBindings.findChildViewById(rootView, id);
      if (tittleBar == null) {
        break missingId;
      }

      id = R.id.user_image;
      // Declared as ImageView, so any ImageView subclass in the layout passes the cast.
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.watermark_view;
      AppCompatImageView watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast fails with ClassCastException if the top
      // view is not a ConstraintLayout.
      return new ActivitySoloEditorBinding((ConstraintLayout) rootView,
          appOpenBackgroundDisableContainer, backBtnSolo, bottomRecycler, containerProScreen,
          fragmentContainer, frameImage, layBottomControl, lyWatermarkSolo, saveBtn,
          binding_smallBannerLayout, stickerViewSolo, tittleBar, userImage, watermarkView);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates from bind and both inflate overloads, matching the non-null contract of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
