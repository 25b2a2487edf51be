/*
 * Binds the short total row, which has a single total price text. inflate adds the layout straight
 * into a required parent and then binds against that parent. bind needs only one lookup, so it
 * checks inline without a labeled block, and getRoot returns the parent that was given.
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

public final class BasketTotalShortItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView basketTotalItemTotalPrice;

  private BasketTotalShortItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView basketTotalItemTotalPrice) {
    this.rootView = rootView;
    this.basketTotalItemTotalPrice = basketTotalItemTotalPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketTotalShortItemViewBinding bind(@NonNull View rootView) {
    // With one required view, the ID is fixed here and reused both for the lookup and for the
    // error message.
    int id = R.ViewIds.basket_total_item_total_price;
    DmTextView basketTotalItemTotalPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
    if (basketTotalItemTotalPrice == null) {
      // Turns the numeric ID into its resource name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BasketTotalShortItemViewBinding(rootView, basketTotalItemTotalPrice);
  }

  @NonNull
  public static BasketTotalShortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, and bind receives parent, not the inflated layout.
    inflater.inflate(R.layout.basket_total_short_item_view, parent);
    return bind(parent);
  }
}
