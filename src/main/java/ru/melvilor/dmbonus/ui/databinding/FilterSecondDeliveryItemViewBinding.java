/*
 * Binds the two views of filter_second_delivery_item_view, a ReceivingControlItemV2View and a
 * DmTextView, after that layout is inflated into a given parent. inflate attaches the views to
 * parent and binds against parent, so the binding's root is the caller's container. bind throws a
 * NullPointerException with the resource name of whichever of the two ids it fails to find first.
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
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View;

public final class FilterSecondDeliveryItemViewBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view the caller handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReceivingControlItemV2View receivingControlView;

  @NonNull
  public final DmTextView tvDelivery;

  private FilterSecondDeliveryItemViewBinding(@NonNull View rootView,
      @NonNull ReceivingControlItemV2View receivingControlView, @NonNull DmTextView tvDelivery) {
    this.rootView = rootView;
    this.receivingControlView = receivingControlView;
    this.tvDelivery = tvDelivery;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondDeliveryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then runs over parent, so both fields point into
    // the caller's container.
    inflater.inflate(R.layout.filter_second_delivery_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterSecondDeliveryItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.receivingControlView;
      ReceivingControlItemV2View receivingControlView =
          (ReceivingControlItemV2View) ViewBindings.findChildViewById(rootView, id);
      if (receivingControlView == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      DmTextView tvDelivery = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      return new FilterSecondDeliveryItemViewBinding(rootView, receivingControlView, tvDelivery);
    }
    // Reached only when a lookup returned null, with id holding that lookup's value. For example,
    // if receivingControlView is found but tvDelivery is absent, the tvDelivery name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
