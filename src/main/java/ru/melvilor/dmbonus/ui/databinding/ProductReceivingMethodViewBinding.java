/*
 * Binds a receiving-method layout: a ConstraintLayout root holding a delivery-info text, an icon
 * and a title. The inflate methods build the tree and pass its root to bind. bind resolves the
 * three children by id and either returns a binding or throws for the first id it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductReceivingMethodViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView receivingMethodDeliveryInfo;

  @NonNull
  public final ImageView receivingMethodIcon;

  @NonNull
  public final DmTextView receivingMethodTitle;

  /**
   * Only bind calls this constructor, once all three lookups have succeeded, so every field is
   * non-null for the binding's lifetime.
   */
  private ProductReceivingMethodViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView receivingMethodDeliveryInfo, @NonNull ImageView receivingMethodIcon,
      @NonNull DmTextView receivingMethodTitle) {
    this.rootView = rootView;
    this.receivingMethodDeliveryInfo = receivingMethodDeliveryInfo;
    this.receivingMethodIcon = receivingMethodIcon;
    this.receivingMethodTitle = receivingMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReceivingMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductReceivingMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step so that
    // inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.product_receiving_method_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductReceivingMethodViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // The three lookups run in the order written. If the icon and the title are both absent, the
    // break after the icon lookup leaves id set to receiving_method_icon, and that is the only
    // name reported.
    missingId: {
      id = R.id.receiving_method_delivery_info;
      DmTextView receivingMethodDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (receivingMethodDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.receiving_method_icon;
      ImageView receivingMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (receivingMethodIcon == null) {
        break missingId;
      }

      id = R.id.receiving_method_title;
      DmTextView receivingMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (receivingMethodTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all children were found.
      return new ProductReceivingMethodViewBinding((ConstraintLayout) rootView,
          receivingMethodDeliveryInfo, receivingMethodIcon, receivingMethodTitle);
    }
    // The id left by the break is turned into its resource name, so the message reads, for
    // example, "Missing required view with ID: " followed by the full name ending in
    // id/receiving_method_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
