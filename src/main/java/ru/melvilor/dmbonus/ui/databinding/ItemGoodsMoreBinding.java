/*
 * Binds the single count text of the "more goods" item layout. inflate attaches the layout into a
 * required parent and binds that parent as the root; bind throws if the count view cannot be
 * found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ItemGoodsMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView itemGoodsMoreCount;

  /**
   * Private, so instances come only from bind, which guarantees the count view was found.
   */
  private ItemGoodsMoreBinding(@NonNull View rootView, @NonNull DmTextView itemGoodsMoreCount) {
    this.rootView = rootView;
    this.itemGoodsMoreCount = itemGoodsMoreCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the parent is both the attach target and the root that bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent before bind searches it.
    inflater.inflate(R.layout.item_goods_more, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGoodsMoreBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only leave id set to the count view's ID.
    missingId: {
      id = R.ViewIds.item_goods_more_count;
      // The cast throws ClassCastException if the view under this ID is not a DmTextView.
      DmTextView itemGoodsMoreCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsMoreCount == null) {
        break missingId;
      }

      return new ItemGoodsMoreBinding(rootView, itemGoodsMoreCount);
    }
    // Resolves the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
