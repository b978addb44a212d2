package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mobileads.databinding.SmallBannerLayoutBinding;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of the single-photo editor: one user image, one frame image and a sticker view,
 * with no mask layouts. The back button, sticker view and watermark container carry a Solo suffix
 * that the other editor bindings do not use.
 */
public final class ActivitySoloEditorBinding {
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

  @NonNull
  public final SmallBannerLayoutBinding smallBannerLayout;

  @NonNull
  public final StickerView stickerViewSolo;

  @NonNull
  public final View tittleBar;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final AppCompatImageView watermarkView;

  /**
   * Parameters follow the field order. rootView, appOpenBackgroundDisableContainer,
   * lyWatermarkSolo and saveBtn share the ConstraintLayout type, and frameImage and userImage
   * share ImageView, so transposing any of them still compiles.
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

}
