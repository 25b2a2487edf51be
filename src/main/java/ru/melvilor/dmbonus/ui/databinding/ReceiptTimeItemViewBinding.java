/*
 * Gives typed access to the radio button, price and title of the receipt_time_item_view layout.
 * inflate adds the layout's content straight into the given parent and then binds that parent, so
 * the parent itself becomes the binding's root. bind checks each child by id in turn and throws a
 * NullPointerException naming the first one that is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReceiptTimeItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialRadioButton receiptTimeItemCheck;

  @NonNull
  public final DmTextView receiptTimeItemPrice;

  @NonNull
  public final DmTextView receiptTimeItemTitle;

  private ReceiptTimeItemViewBinding(@NonNull View rootView,
      @NonNull MaterialRadioButton receiptTimeItemCheck, @NonNull DmTextView receiptTimeItemPrice,
      @NonNull DmTextView receiptTimeItemTitle) {
    this.rootView = rootView;
    this.receiptTimeItemCheck = receiptTimeItemCheck;
    this.receiptTimeItemPrice = receiptTimeItemPrice;
    this.receiptTimeItemTitle = receiptTimeItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptTimeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated content is attached to it and searched through it;
    // this check fails fast with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views end up inside
    // parent rather than in a separate root.
    inflater.inflate(R.layout.receipt_time_item_view, parent);
    // Binding the parent means getRoot returns the caller's container, not a view created by this
    // call.
    return bind(parent);
  }

  @NonNull
  public static ReceiptTimeItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.receipt_time_item_check;
      MaterialRadioButton receiptTimeItemCheck = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (receiptTimeItemCheck == null) {
        break missingId;
      }

      id = R.ViewIds.receipt_time_item_price;
      DmTextView receiptTimeItemPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (receiptTimeItemPrice == null) {
        break missingId;
      }

      id = R.ViewIds.receipt_time_item_title;
      DmTextView receiptTimeItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (receiptTimeItemTitle == null) {
        break missingId;
      }

      return new ReceiptTimeItemViewBinding(rootView, receiptTimeItemCheck, receiptTimeItemPrice,
          receiptTimeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
