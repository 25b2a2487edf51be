/*
 * Inflates add_shop_to_filter_button_view directly into a caller-supplied parent and binds an
 * ImageView and a hint TextView found beneath it. The binding's root is the parent itself, so
 * getRoot() returns the caller's ViewGroup rather than a view from the layout.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class AddShopToFilterButtonViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addShopToFilter;

  @NonNull
  public final TextView addShopToFilterHint;

  private AddShopToFilterButtonViewBinding(@NonNull View rootView,
      @NonNull ImageView addShopToFilter, @NonNull TextView addShopToFilterHint) {
    this.rootView = rootView;
    this.addShopToFilter = addShopToFilter;
    this.addShopToFilterHint = addShopToFilterHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddShopToFilterButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before inflation, since the layout's views are always added into an existing group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and bind then searches
    // parent's children. If parent already holds views with these ids earlier in child order,
    // those earlier views are the ones bound.
    inflater.inflate(R.layout.add_shop_to_filter_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AddShopToFilterButtonViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.add_shop_to_filter;
      ImageView addShopToFilter = ViewBindings.findChildViewById(rootView, id);
      if (addShopToFilter == null) {
        break missingId;
      }

      id = R.id.add_shop_to_filter_hint;
      TextView addShopToFilterHint = ViewBindings.findChildViewById(rootView, id);
      if (addShopToFilterHint == null) {
        break missingId;
      }

      return new AddShopToFilterButtonViewBinding(rootView, addShopToFilter, addShopToFilterHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
