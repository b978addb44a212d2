/*
 * Groups the four controls of an included bottom bar: the close and tick icons, a title text and
 * an icon for the selected item. FragmentCroppingBinding, FragmentFlipBinding,
 * FragmentRotateBinding and FragmentStickersBinding each call bind on their m_included view.
 * Unlike the other bindings in this package, it does not implement ViewBinding and has no inflate
 * or getRoot, so it keeps no reference to its root.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrodex.photo.frame.pic.editor.R;

public final class ContentStickerBottomViewControlsBinding {
  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final TextView currentItemTitle;

  @NonNull
  public final AppCompatImageView currentSelectedIv;

  @NonNull
  public final AppCompatImageView tickBtn;

  /**
   * Only assigns the four views; bind is where their presence is verified.
   */
  public ContentStickerBottomViewControlsBinding(@NonNull AppCompatImageView closeBtn,
      @NonNull TextView currentItemTitle, @NonNull AppCompatImageView currentSelectedIv,
      @NonNull AppCompatImageView tickBtn) {
    this.closeBtn = closeBtn;
    this.currentItemTitle = currentItemTitle;
    this.currentSelectedIv = currentSelectedIv;
    this.tickBtn = tickBtn;
  }

  @NonNull
  public static ContentStickerBottomViewControlsBinding bind(@NonNull View rootView) {
    // The root of this layout is expected to be a ConstraintLayout
    ConstraintLayout root = (ConstraintLayout) rootView;
    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when all four children exist.
    int id;
    // On a null result the break leaves id at that child's ID, so the message after the block
    // names, for example, tick_btn when only that view is absent.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.current_item_title;
      TextView currentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentItemTitle == null) {
        break missingId;
      }

      id = R.id.current_selected_iv;
      AppCompatImageView currentSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectedIv == null) {
        break missingId;
      }

      id = R.id.tick_btn;
      AppCompatImageView tickBtn = ViewBindings.findChildViewById(rootView, id);
      if (tickBtn == null) {
        break missingId;
      }

      // Built from the four children alone, because this class has no root field to fill.
      return new ContentStickerBottomViewControlsBinding(closeBtn, currentItemTitle,
          currentSelectedIv, tickBtn);
    }
    // Resolves the name against rootView's resources, which are the resources of the including
    // layout's inflated hierarchy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
