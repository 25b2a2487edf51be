/*
 * Binds the basket total row, made of a click area, an icon and three text views. Its only inflate
 * puts the layout straight into a required parent and binds against that parent, so the binding's
 * root is the parent itself. bind resolves the five views in a fixed order, and the first one
 * missing ends the call with a NullPointerException naming its resource. Callers then set the
 * texts and icon and attach listeners through the fields.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BasketTotalItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View basketTotalItemClickArea;

  @NonNull
  public final AppCompatImageView basketTotalItemIcon;

  @NonNull
  public final DmTextView basketTotalItemInfo;

  @NonNull
  public final DmTextView basketTotalItemPrice;

  @NonNull
  public final DmTextView basketTotalItemText;

  private BasketTotalItemViewBinding(@NonNull View rootView,
      @NonNull View basketTotalItemClickArea, @NonNull AppCompatImageView basketTotalItemIcon,
      @NonNull DmTextView basketTotalItemInfo, @NonNull DmTextView basketTotalItemPrice,
      @NonNull DmTextView basketTotalItemText) {
    this.rootView = rootView;
    this.basketTotalItemClickArea = basketTotalItemClickArea;
    this.basketTotalItemIcon = basketTotalItemIcon;
    this.basketTotalItemInfo = basketTotalItemInfo;
    this.basketTotalItemPrice = basketTotalItemPrice;
    this.basketTotalItemText = basketTotalItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketTotalItemViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the throw after the block can name whichever view
    // broke out.
    int id;
    missingId: {
      id = R.ViewIds.basket_total_item_click_area;
      // No cast here: any view with this ID is accepted, unlike the typed lookups that follow.
      View basketTotalItemClickArea = ViewBindings.findChildViewById(rootView, id);
      if (basketTotalItemClickArea == null) {
        break missingId;
      }

      id = R.ViewIds.basket_total_item_icon;
      // A view with this ID that is not an AppCompatImageView makes the cast throw
      // ClassCastException instead of reporting a missing view.
      AppCompatImageView basketTotalItemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (basketTotalItemIcon == null) {
        break missingId;
      }

      id = R.ViewIds.basket_total_item_info;
      DmTextView basketTotalItemInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketTotalItemInfo == null) {
        break missingId;
      }

      id = R.ViewIds.basket_total_item_price;
      DmTextView basketTotalItemPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketTotalItemPrice == null) {
        break missingId;
      }

      id = R.ViewIds.basket_total_item_text;
      DmTextView basketTotalItemText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketTotalItemText == null) {
        break missingId;
      }

      return new BasketTotalItemViewBinding(rootView, basketTotalItemClickArea, basketTotalItemIcon,
          basketTotalItemInfo, basketTotalItemPrice, basketTotalItemText);
    }
    // Reached only through a break; with all views present the return inside the block exits
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BasketTotalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a message naming the argument, before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent's
    // children, so views with these IDs already in parent can be bound in place of the new ones.
    inflater.inflate(R.layout.basket_total_item_view, parent);
    return bind(parent);
  }
}
