/*
 * Builds a binding over a ConstraintLayout-rooted layout with four DmTextView children and a
 * nested ConstraintLayout container. The inflate overload without a parent delegates to the
 * three-argument one, which inflates the tree, attaches it on request and passes the root to bind.
 * bind finds the five children in a fixed order and stops with a NullPointerException naming the
 * first absent id. Only after all five lookups succeed does it cast the root and build the
 * binding, so every field of a returned binding is non-null.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductNewExpressDeliveryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView productExpressDeliveryItemAddress;

  @NonNull
  public final DmTextView productExpressDeliveryItemAvailability;

  @NonNull
  public final DmTextView productExpressDeliveryItemInfo;

  /**
   * A separate descendant found by id, not the root; the root is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout productExpressDeliveryItemInfoContainer;

  @NonNull
  public final DmTextView productExpressDeliveryItemTitle;

  private ProductNewExpressDeliveryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView productExpressDeliveryItemAddress,
      @NonNull DmTextView productExpressDeliveryItemAvailability,
      @NonNull DmTextView productExpressDeliveryItemInfo,
      @NonNull ConstraintLayout productExpressDeliveryItemInfoContainer,
      @NonNull DmTextView productExpressDeliveryItemTitle) {
    this.rootView = rootView;
    this.productExpressDeliveryItemAddress = productExpressDeliveryItemAddress;
    this.productExpressDeliveryItemAvailability = productExpressDeliveryItemAvailability;
    this.productExpressDeliveryItemInfo = productExpressDeliveryItemInfo;
    this.productExpressDeliveryItemInfoContainer = productExpressDeliveryItemInfoContainer;
    this.productExpressDeliveryItemTitle = productExpressDeliveryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductNewExpressDeliveryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductNewExpressDeliveryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it is used only to create the root's layout params; attachToRoot false
    // keeps the returned view the layout's root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.product_new_express_delivery_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductNewExpressDeliveryItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      id = R.id.product_express_delivery_item_address;
      DmTextView productExpressDeliveryItemAddress = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productExpressDeliveryItemAddress == null) {
        break missingId;
      }

      id = R.id.product_express_delivery_item_availability;
      DmTextView productExpressDeliveryItemAvailability = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productExpressDeliveryItemAvailability == null) {
        break missingId;
      }

      id = R.id.product_express_delivery_item_info;
      DmTextView productExpressDeliveryItemInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productExpressDeliveryItemInfo == null) {
        break missingId;
      }

      id = R.id.product_express_delivery_item_info_container;
      // The container is a ConstraintLayout of its own; if the view with this id is of another
      // class, the cast throws ClassCastException.
      ConstraintLayout productExpressDeliveryItemInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (productExpressDeliveryItemInfoContainer == null) {
        break missingId;
      }

      id = R.id.product_express_delivery_item_title;
      DmTextView productExpressDeliveryItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productExpressDeliveryItemTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have succeeded.
      return new ProductNewExpressDeliveryItemViewBinding((ConstraintLayout) rootView,
          productExpressDeliveryItemAddress, productExpressDeliveryItemAvailability,
          productExpressDeliveryItemInfo, productExpressDeliveryItemInfoContainer,
          productExpressDeliveryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name of the missing id rather than its number, as
    // resolved by getResourceName from rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
