/*
 * Binds a layout with a ConstraintLayout container, two ImageViews and a DmTextView to typed
 * fields by id under a root view. The container is a separate child found by id, not the root
 * itself. bind checks the four children in a fixed order and stops at the first missing one with a
 * NullPointerException naming its resource. inflate attaches the layout's views to a caller's
 * parent and binds that parent, so getRoot returns that parent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitLabelItemViewV2Binding implements ViewBinding {
  /**
   * Distinct from uikitLabelItemViewContainer; from inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout uikitLabelItemViewContainer;

  @NonNull
  public final ImageView uikitLabelItemViewIconEnd;

  @NonNull
  public final ImageView uikitLabelItemViewIconStart;

  @NonNull
  public final DmTextView uikitLabelItemViewText;

  private UikitLabelItemViewV2Binding(@NonNull View rootView,
      @NonNull ConstraintLayout uikitLabelItemViewContainer,
      @NonNull ImageView uikitLabelItemViewIconEnd, @NonNull ImageView uikitLabelItemViewIconStart,
      @NonNull DmTextView uikitLabelItemViewText) {
    this.rootView = rootView;
    this.uikitLabelItemViewContainer = uikitLabelItemViewContainer;
    this.uikitLabelItemViewIconEnd = uikitLabelItemViewIconEnd;
    this.uikitLabelItemViewIconStart = uikitLabelItemViewIconStart;
    this.uikitLabelItemViewText = uikitLabelItemViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitLabelItemViewV2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Order is container, end icon, start icon, text; if the container and an icon are both
      // missing, the container's id is named since it is tested first.
      id = R.id.uikit_label_item_view_container;
      ConstraintLayout uikitLabelItemViewContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewContainer == null) {
        break missingId;
      }

      id = R.id.uikit_label_item_view_icon_end;
      ImageView uikitLabelItemViewIconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewIconEnd == null) {
        break missingId;
      }

      id = R.id.uikit_label_item_view_icon_start;
      // The start icon is looked up after the end icon, so a layout missing both reports the end
      // icon's id.
      ImageView uikitLabelItemViewIconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewIconStart == null) {
        break missingId;
      }

      id = R.id.uikit_label_item_view_text;
      DmTextView uikitLabelItemViewText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitLabelItemViewText == null) {
        break missingId;
      }

      // End icon comes before start icon here, matching the constructor; both are ImageView, so a
      // swap would compile but bind each field to the other icon.
      return new UikitLabelItemViewV2Binding(rootView, uikitLabelItemViewContainer,
          uikitLabelItemViewIconEnd, uikitLabelItemViewIconStart, uikitLabelItemViewText);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitLabelItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens here and the returned view is unused; bind then searches every child of
    // parent, not only the views this layout added.
    inflater.inflate(R.layout.uikit_label_item_view_v2, parent);
    return bind(parent);
  }
}
