/*
 * Holds typed references to the views of the uikit_receiving_control_item_view layout so callers
 * avoid repeated lookups. The inflate overloads create the view hierarchy and hand it to bind.
 * bind finds the three required children by ID and throws a NullPointerException naming the first
 * one absent. getRoot then returns the inflated ConstraintLayout.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitReceivingControlItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DmTextView deliveryInfo;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final DmTextView receivingMethodTitle;

  private UikitReceivingControlItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DmTextView deliveryInfo,
      @NonNull ImageView icArrow, @NonNull DmTextView receivingMethodTitle) {
    this.rootView = rootView;
    this.container = container;
    this.deliveryInfo = deliveryInfo;
    this.icArrow = icArrow;
    this.receivingMethodTitle = receivingMethodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitReceivingControlItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitReceivingControlItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching is done explicitly below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.uikit_receiving_control_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitReceivingControlItemViewBinding bind(@NonNull View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id always holds the most recent ID looked up, so breaking out of the block leaves the ID of
    // the missing view. For example, if deliveryInfo is found but icArrow is not, the message
    // names icArrow.
    missingId: {
      id = R.id.deliveryInfo;
      DmTextView deliveryInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.icArrow;
      ImageView icArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.receivingMethodTitle;
      DmTextView receivingMethodTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (receivingMethodTitle == null) {
        break missingId;
      }

      return new UikitReceivingControlItemViewBinding((ConstraintLayout) rootView, container,
          deliveryInfo, icArrow, receivingMethodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
