/*
 * Binds a dialog header layout with seven required children to typed fields: a
 * ButtonNarrowItemView, two DmTextViews, a ButtonIconItemView, a plain View, a ShapeableImageView
 * and a FrameLayout. bind looks each one up by id under a root view in a fixed order and builds
 * the binding only when all are found; the first missing one raises a NullPointerException naming
 * its resource. inflate attaches the layout's views to a caller's parent and binds that parent, so
 * the parent is what getRoot returns. A child found with an unexpected class fails with a
 * ClassCastException at its cast.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitHeaderForDialogItemViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever root was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonNarrowItemView uikitDialogButtonNarrow;

  @NonNull
  public final DmTextView uikitDialogCaption;

  @NonNull
  public final ButtonIconItemView uikitDialogClose;

  /**
   * Stored as a plain View, so no particular widget class is required for the grabber id.
   */
  @NonNull
  public final View uikitDialogGrabber;

  @NonNull
  public final ShapeableImageView uikitDialogImage;

  /**
   * Found by its own id lookup, separately from uikitDialogImage; binding does not check that the
   * image sits inside this container.
   */
  @NonNull
  public final FrameLayout uikitDialogImageContainer;

  @NonNull
  public final DmTextView uikitDialogTitle;

  private UikitHeaderForDialogItemViewBinding(@NonNull View rootView,
      @NonNull ButtonNarrowItemView uikitDialogButtonNarrow,
      @NonNull DmTextView uikitDialogCaption, @NonNull ButtonIconItemView uikitDialogClose,
      @NonNull View uikitDialogGrabber, @NonNull ShapeableImageView uikitDialogImage,
      @NonNull FrameLayout uikitDialogImageContainer, @NonNull DmTextView uikitDialogTitle) {
    this.rootView = rootView;
    this.uikitDialogButtonNarrow = uikitDialogButtonNarrow;
    this.uikitDialogCaption = uikitDialogCaption;
    this.uikitDialogClose = uikitDialogClose;
    this.uikitDialogGrabber = uikitDialogGrabber;
    this.uikitDialogImage = uikitDialogImage;
    this.uikitDialogImageContainer = uikitDialogImageContainer;
    this.uikitDialogTitle = uikitDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitHeaderForDialogItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order is button narrow, caption, close, grabber, image, image container, title; the
      // first null in that order decides which id the error names.
      id = R.id.uikit_dialog_button_narrow;
      ButtonNarrowItemView uikitDialogButtonNarrow =
          (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogButtonNarrow == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_caption;
      DmTextView uikitDialogCaption = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogCaption == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_close;
      ButtonIconItemView uikitDialogClose = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogClose == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_grabber;
      // No cast here, so this lookup can fail only by returning null.
      View uikitDialogGrabber = ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogGrabber == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_image;
      // If the view with this id is a plain ImageView rather than a ShapeableImageView, this cast
      // throws ClassCastException.
      ShapeableImageView uikitDialogImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogImage == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_image_container;
      FrameLayout uikitDialogImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogImageContainer == null) {
        break missingId;
      }

      id = R.id.uikit_dialog_title;
      DmTextView uikitDialogTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDialogTitle == null) {
        break missingId;
      }

      // caption and title are both DmTextView, so swapping them in this call would compile and
      // silently fill the wrong fields; the order must match the constructor.
      return new UikitHeaderForDialogItemViewBinding(rootView, uikitDialogButtonNarrow,
          uikitDialogCaption, uikitDialogClose, uikitDialogGrabber, uikitDialogImage,
          uikitDialogImageContainer, uikitDialogTitle);
    }
    // Reached only by a break, with id left at the failing lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitHeaderForDialogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and its result is unused;
    // bind then searches all of parent's children, including any it held before.
    inflater.inflate(R.layout.uikit_header_for_dialog_item_view, parent);
    return bind(parent);
  }
}
