/*
 * Binds a layout with two DmTextViews and three ImageViews to typed fields, looking each one up by
 * id under a root view. bind resolves the children in a fixed order and builds the binding only
 * when all five are found. inflate attaches the layout's views to a caller's parent and binds that
 * parent, so the parent becomes the binding's root. The first missing child ends binding with a
 * NullPointerException naming its resource.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitDropDownItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; for bindings made by inflate this is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView uikitDropDownCaptionView;

  @NonNull
  public final ImageView uikitDropDownImageView;

  @NonNull
  public final ImageView uikitDropDownLeadingView;

  @NonNull
  public final ImageView uikitDropDownTrailingView;

  @NonNull
  public final DmTextView uikitDropDownValueView;

  private UikitDropDownItemBinding(@NonNull View rootView,
      @NonNull DmTextView uikitDropDownCaptionView, @NonNull ImageView uikitDropDownImageView,
      @NonNull ImageView uikitDropDownLeadingView, @NonNull ImageView uikitDropDownTrailingView,
      @NonNull DmTextView uikitDropDownValueView) {
    this.rootView = rootView;
    this.uikitDropDownCaptionView = uikitDropDownCaptionView;
    this.uikitDropDownImageView = uikitDropDownImageView;
    this.uikitDropDownLeadingView = uikitDropDownLeadingView;
    this.uikitDropDownTrailingView = uikitDropDownTrailingView;
    this.uikitDropDownValueView = uikitDropDownValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDropDownItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Lookup order is caption, image, leading, trailing, value; if leading and value are both
      // missing, the message names uikit_drop_down_leading_view, because the break happens at the
      // first null.
      id = R.id.uikit_drop_down_caption_view;
      DmTextView uikitDropDownCaptionView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDropDownCaptionView == null) {
        break missingId;
      }

      id = R.id.uikit_drop_down_image_view;
      ImageView uikitDropDownImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDropDownImageView == null) {
        break missingId;
      }

      id = R.id.uikit_drop_down_leading_view;
      // Each lookup is independent, so two children with the same class are told apart only by
      // their ids.
      ImageView uikitDropDownLeadingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDropDownLeadingView == null) {
        break missingId;
      }

      id = R.id.uikit_drop_down_trailing_view;
      ImageView uikitDropDownTrailingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDropDownTrailingView == null) {
        break missingId;
      }

      id = R.id.uikit_drop_down_value_view;
      DmTextView uikitDropDownValueView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDropDownValueView == null) {
        break missingId;
      }

      // Three ImageView arguments sit side by side, so swapping their order would still compile
      // but fill the wrong fields; the order must match the constructor's parameters.
      return new UikitDropDownItemBinding(rootView, uikitDropDownCaptionView,
          uikitDropDownImageView, uikitDropDownLeadingView, uikitDropDownTrailingView,
          uikitDropDownValueView);
    }
    // getResourceName gives the name in package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent and the returned view is ignored; bind then
    // searches every child of parent, including any it held before.
    inflater.inflate(R.layout.uikit_drop_down_item, parent);
    return bind(parent);
  }
}
