/*
 * Inflates the order title layout into an existing OrderTitleView and gathers its child views into
 * a binding object. inflate attaches the layout to the given parent. It then looks up each
 * required child by id in a fixed order. The first missing child stops the search and is reported
 * by its resource name; a complete set is passed to the constructor. getRoot hands back the parent
 * view itself.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitleView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class OrderTitleViewBinding implements ViewBinding {
  @NonNull
  public final OrderTitleView rootView;

  @NonNull
  public final ImageView orderCopyButton;

  @NonNull
  public final DmTextView orderNumber;

  @NonNull
  public final DmTextView orderNumberStroked;

  @NonNull
  public final DmTextView orderTitle;

  public OrderTitleViewBinding(@NonNull OrderTitleView rootView,
      @NonNull ImageView orderCopyButton, @NonNull DmTextView orderNumber,
      @NonNull DmTextView orderNumberStroked, @NonNull DmTextView orderTitle) {
    this.rootView = rootView;
    this.orderCopyButton = orderCopyButton;
    this.orderNumber = orderNumber;
    this.orderNumberStroked = orderNumberStroked;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The parent is both the inflation target and the root of the result, so getRoot on the returned
   * binding is the same OrderTitleView that was passed in.
   */
  @NonNull
  public static OrderTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull OrderTitleView parent) {
    inflater.inflate(R.layout.order_title_view, parent);
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The barrier only has to exist: it is checked like the other children but is not passed to
      // the constructor.
      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.order_copy_button;
      ImageView orderCopyButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
      if (orderCopyButton == null) {
        break missingId;
      }

      id = R.id.order_number;
      DmTextView orderNumber = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_stroked;
      DmTextView orderNumberStroked = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
      if (orderNumberStroked == null) {
        break missingId;
      }

      id = R.id.order_title;
      DmTextView orderTitle = (DmTextView) androidx.viewbinding.ViewBindings.findChildViewById(parent, id);
      if (orderTitle == null) {
        break missingId;
      }

      return new OrderTitleViewBinding(parent, orderCopyButton, orderNumber,
          orderNumberStroked, orderTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package, type and entry form used in the message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
