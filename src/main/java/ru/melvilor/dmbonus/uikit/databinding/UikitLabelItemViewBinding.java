/*
 * Binds a layout with an ImageView icon, a plain outline View and a DmTextView text to typed
 * fields by id under a root view. bind checks the three children in a fixed order and stops at the
 * first missing one with a NullPointerException naming its resource. inflate attaches the layout's
 * views to a caller's parent and binds that parent, which becomes the binding's root.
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

public final class UikitLabelItemViewBinding implements ViewBinding {
  /**
   * From inflate this is the caller's parent, so the binding does not own a view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView uikitLabelItemViewIconRight;

  /**
   * Typed as a plain View, so the outline id is not tied to any widget class.
   */
  @NonNull
  public final View uikitLabelItemViewOutline;

  @NonNull
  public final DmTextView uikitLabelItemViewText;

  private UikitLabelItemViewBinding(@NonNull View rootView,
      @NonNull ImageView uikitLabelItemViewIconRight, @NonNull View uikitLabelItemViewOutline,
      @NonNull DmTextView uikitLabelItemViewText) {
    this.rootView = rootView;
    this.uikitLabelItemViewIconRight = uikitLabelItemViewIconRight;
    this.uikitLabelItemViewOutline = uikitLabelItemViewOutline;
    this.uikitLabelItemViewText = uikitLabelItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitLabelItemViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Order is icon, outline, text; with both icon and text missing, the message names the
      // icon's id.
      id = R.id.uikit_label_item_view_icon_right;
      ImageView uikitLabelItemViewIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewIconRight == null) {
        break missingId;
      }

      id = R.id.uikit_label_item_view_outline;
      // No cast is applied, so this step fails only when no child has the id.
      View uikitLabelItemViewOutline = ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewOutline == null) {
        break missingId;
      }

      id = R.id.uikit_label_item_view_text;
      DmTextView uikitLabelItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so no field is ever null.
      return new UikitLabelItemViewBinding(rootView, uikitLabelItemViewIconRight,
          uikitLabelItemViewOutline, uikitLabelItemViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitLabelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent here and the returned view is ignored, so lookups
    // in bind run against parent.
    inflater.inflate(R.layout.uikit_label_item_view, parent);
    return bind(parent);
  }
}
