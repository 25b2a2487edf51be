/*
 * Gives typed access to a LinearLayout and a SwitcherItemView in the send_data_children_item_view
 * layout. inflate attaches that layout's content into the required parent and binds the parent, so
 * the parent is the root that getRoot returns. bind finds both children by id, in field order, and
 * throws a NullPointerException naming the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItemView;

public final class SendDataChildrenItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by id under the root, not taken from the root itself.
   */
  @NonNull
  public final LinearLayout sendDataChildrenItemViewsChildren;

  @NonNull
  public final SwitcherItemView sendDataChildrenItemViewsWitch;

  private SendDataChildrenItemViewBinding(@NonNull View rootView,
      @NonNull LinearLayout sendDataChildrenItemViewsChildren,
      @NonNull SwitcherItemView sendDataChildrenItemViewsWitch) {
    this.rootView = rootView;
    this.sendDataChildrenItemViewsChildren = sendDataChildrenItemViewsChildren;
    this.sendDataChildrenItemViewsWitch = sendDataChildrenItemViewsWitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SendDataChildrenItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the content is inflated into it and bind searches
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.send_data_children_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SendDataChildrenItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.send_data_children_item_views_children;
      LinearLayout sendDataChildrenItemViewsChildren = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendDataChildrenItemViewsChildren == null) {
        break missingId;
      }

      // Reached only when the LinearLayout was found, so a tree missing both reports
      // send_data_children_item_views_children.
      id = R.ViewIds.send_data_children_item_views_witch;
      SwitcherItemView sendDataChildrenItemViewsWitch = (SwitcherItemView) ViewBindings.findChildViewById(rootView, id);
      if (sendDataChildrenItemViewsWitch == null) {
        break missingId;
      }

      // Both fields are non-null here, which matches their @NonNull annotations.
      return new SendDataChildrenItemViewBinding(rootView, sendDataChildrenItemViewsChildren,
          sendDataChildrenItemViewsWitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
