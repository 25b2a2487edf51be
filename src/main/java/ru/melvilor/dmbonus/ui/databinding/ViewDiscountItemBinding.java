/*
 * Attaches the view_discount_item layout to a caller's parent and binds its title and value
 * DmTextViews. The root here is the parent passed to inflate, so getRoot returns that container
 * rather than a view made by inflation.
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

public final class ViewDiscountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView discountTitle;

  @NonNull
  public final DmTextView discountValue;

  private ViewDiscountItemBinding(@NonNull View rootView, @NonNull DmTextView discountTitle,
      @NonNull DmTextView discountValue) {
    this.rootView = rootView;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated views to parent, and bind then searches parent,
   * so the lookups cover everything parent already held too. A null parent is rejected up front
   * with a NullPointerException.
   */
  @NonNull
  public static ViewDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_discount_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDiscountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.discount_title;
      DmTextView discountTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.discount_value;
      DmTextView discountValue = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      return new ViewDiscountItemBinding(rootView, discountTitle, discountValue);
    }
    // If discount_title is absent, the value is never checked and the message names the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
