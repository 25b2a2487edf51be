/*
 * Binds the two text views of the delivery_address_item_view layout: first and second lines of an
 * address. bind checks both ids in order and throws a NullPointerException naming the first
 * missing one. inflate attaches the layout to a required parent and binds that parent as the root.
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

public final class DeliveryAddressItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView deliveryAddressFirst;

  @NonNull
  public final DmTextView deliveryAddressSecond;

  private DeliveryAddressItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView deliveryAddressFirst, @NonNull DmTextView deliveryAddressSecond) {
    this.rootView = rootView;
    this.deliveryAddressFirst = deliveryAddressFirst;
    this.deliveryAddressSecond = deliveryAddressSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressItemViewBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the message after the block names the view whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.delivery_address_first;
      DmTextView deliveryAddressFirst = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressFirst == null) {
        break missingId;
      }

      id = R.id.delivery_address_second;
      DmTextView deliveryAddressSecond = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSecond == null) {
        break missingId;
      }

      return new DeliveryAddressItemViewBinding(rootView, deliveryAddressFirst,
          deliveryAddressSecond);
    }
    // Example: if delivery_address_first is missing, the second id is never looked up and the
    // message names delivery_address_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeliveryAddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views were added to parent, parent is the root here and getRoot returns it
    // rather than a view of this layout.
    inflater.inflate(R.layout.delivery_address_item_view, parent);
    return DeliveryAddressItemViewBinding.bind(parent);
  }
}
