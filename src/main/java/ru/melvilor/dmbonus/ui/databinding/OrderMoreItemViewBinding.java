/*
 * Binds the order_more_item_view layout to an object that exposes its one DmTextView child.
 * inflate adds the layout's views into a required parent and then calls bind on that parent. bind
 * on a view that already holds the layout works the same way. The parent, not a newly created
 * subtree, becomes the binding's root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OrderMoreItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView moreItemMore;

  private OrderMoreItemViewBinding(@NonNull View rootView, @NonNull DmTextView moreItemMore) {
    this.rootView = rootView;
    this.moreItemMore = moreItemMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The text view must sit beneath rootView. If it is not found, control leaves the labelled block
   * and the error path throws a NullPointerException that names the resource.
   */
  @NonNull
  public static OrderMoreItemViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.more_item_more;
      DmTextView moreItemMore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreItemMore == null) {
        break missingId;
      }

      return new OrderMoreItemViewBinding(rootView, moreItemMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated straight into parent, and then bind searches parent itself. This only
   * works if parent is non-null, so a null parent is rejected with the message "parent" before any
   * inflation happens.
   */
  @NonNull
  public static OrderMoreItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_more_item_view, parent);
    return bind(parent);
  }
}
