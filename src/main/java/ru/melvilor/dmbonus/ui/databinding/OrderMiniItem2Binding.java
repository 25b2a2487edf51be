/*
 * Collects typed references to the eighteen child views of an order summary item layout: notices,
 * number and date texts, a status label, previews, a sector hint and store access images with
 * titles. inflate attaches the layout's contents to the caller's parent and binds that parent, so
 * getRoot returns the parent, not a view from the layout. bind resolves every child id in a fixed
 * order and passes all eighteen to the private constructor, or throws naming the first id it could
 * not find. No partly bound instance ever escapes, so every field is non-null once a binding
 * exists.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView;
import ru.melvilor.dmbonus.ui.orderhint.OrderHintView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

public final class OrderMiniItem2Binding implements ViewBinding {
  /**
   * The view the children were looked up under; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so its lookup needs no cast and accepts any view type.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * A ConstraintLayout found by id among the descendants; it is separate from rootView, which
   * stays a plain View.
   */
  @NonNull
  public final ConstraintLayout orderMiniBackground;

  @NonNull
  public final View orderMiniBorder;

  /**
   * This field and the two other NotificationItemView fields share one type, so only their ids
   * tell them apart.
   */
  @NonNull
  public final NotificationItemView orderMiniDelayedOrderInfo;

  /**
   * Flow is a ConstraintLayout helper and a View subclass, so it is found by id like any other
   * child.
   */
  @NonNull
  public final Flow orderMiniInfoFlow;

  @NonNull
  public final NotificationItemView orderMiniInstorePlusNotification;

  @NonNull
  public final NotificationItemView orderMiniNotification;

  /**
   * This field, orderMiniNumberDate and orderMiniNumberStroked are separate DmTextView instances,
   * each bound by its own id.
   */
  @NonNull
  public final DmTextView orderMiniNumber;

  @NonNull
  public final LinearLayout orderMiniNumberContainer;

  @NonNull
  public final DmTextView orderMiniNumberDate;

  @NonNull
  public final DmTextView orderMiniNumberStroked;

  @NonNull
  public final GoodsShortItemView orderMiniPreviews;

  @NonNull
  public final OrderHintView orderMiniSector;

  @NonNull
  public final LabelItemView orderMiniStatus;

  @NonNull
  public final ImageView orderMiniStoreContactlessIssueImage;

  @NonNull
  public final DmTextView orderMiniStoreContactlessIssueTitle;

  @NonNull
  public final ImageView orderMiniStoreQrAccessImage;

  @NonNull
  public final DmTextView orderMiniStoreQrAccessTitle;

  /**
   * The parameters follow the field order. Two arguments of the same type swapped in a call would
   * still compile but store the wrong views, so any call must keep this exact order.
   */
  private OrderMiniItem2Binding(@NonNull View rootView, @NonNull View bottomSpace,
      @NonNull ConstraintLayout orderMiniBackground, @NonNull View orderMiniBorder,
      @NonNull NotificationItemView orderMiniDelayedOrderInfo, @NonNull Flow orderMiniInfoFlow,
      @NonNull NotificationItemView orderMiniInstorePlusNotification,
      @NonNull NotificationItemView orderMiniNotification, @NonNull DmTextView orderMiniNumber,
      @NonNull LinearLayout orderMiniNumberContainer, @NonNull DmTextView orderMiniNumberDate,
      @NonNull DmTextView orderMiniNumberStroked, @NonNull GoodsShortItemView orderMiniPreviews,
      @NonNull OrderHintView orderMiniSector, @NonNull LabelItemView orderMiniStatus,
      @NonNull ImageView orderMiniStoreContactlessIssueImage,
      @NonNull DmTextView orderMiniStoreContactlessIssueTitle,
      @NonNull ImageView orderMiniStoreQrAccessImage,
      @NonNull DmTextView orderMiniStoreQrAccessTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.orderMiniBackground = orderMiniBackground;
    this.orderMiniBorder = orderMiniBorder;
    this.orderMiniDelayedOrderInfo = orderMiniDelayedOrderInfo;
    this.orderMiniInfoFlow = orderMiniInfoFlow;
    this.orderMiniInstorePlusNotification = orderMiniInstorePlusNotification;
    this.orderMiniNotification = orderMiniNotification;
    this.orderMiniNumber = orderMiniNumber;
    this.orderMiniNumberContainer = orderMiniNumberContainer;
    this.orderMiniNumberDate = orderMiniNumberDate;
    this.orderMiniNumberStroked = orderMiniNumberStroked;
    this.orderMiniPreviews = orderMiniPreviews;
    this.orderMiniSector = orderMiniSector;
    this.orderMiniStatus = orderMiniStatus;
    this.orderMiniStoreContactlessIssueImage = orderMiniStoreContactlessIssueImage;
    this.orderMiniStoreContactlessIssueTitle = orderMiniStoreContactlessIssueTitle;
    this.orderMiniStoreQrAccessImage = orderMiniStoreQrAccessImage;
    this.orderMiniStoreQrAccessTitle = orderMiniStoreQrAccessTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMiniItem2Binding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // All eighteen lookups run in declaration order, so when several views are missing only the
    // earliest is reported.
    missingId: {
      id = R.id.bottom_space;
      // Plain View lookups such as this one can fail only by returning null, never by a bad cast.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.order_mini_background;
      // A non-ConstraintLayout view under order_mini_background throws ClassCastException here
      // rather than reaching the error path below.
      ConstraintLayout orderMiniBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniBackground == null) {
        break missingId;
      }

      id = R.id.order_mini_border;
      View orderMiniBorder = ViewBindings.findChildViewById(rootView, id);
      if (orderMiniBorder == null) {
        break missingId;
      }

      id = R.id.order_mini_delayed_order_info;
      // Each NotificationItemView is found by its own id, so a layout that lacks this one fails
      // even if the other two are present.
      NotificationItemView orderMiniDelayedOrderInfo = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniDelayedOrderInfo == null) {
        break missingId;
      }

      id = R.id.order_mini_info_flow;
      // The Flow must exist under this id for binding to succeed, though it arranges other views
      // and draws none of its own.
      Flow orderMiniInfoFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniInfoFlow == null) {
        break missingId;
      }

      id = R.id.order_mini_instore_plus_notification;
      NotificationItemView orderMiniInstorePlusNotification = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniInstorePlusNotification == null) {
        break missingId;
      }

      id = R.id.order_mini_notification;
      NotificationItemView orderMiniNotification = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniNotification == null) {
        break missingId;
      }

      id = R.id.order_mini_number;
      DmTextView orderMiniNumber = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniNumber == null) {
        break missingId;
      }

      id = R.id.order_mini_number_container;
      // A view with this id that is not a LinearLayout makes the cast fail.
      LinearLayout orderMiniNumberContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniNumberContainer == null) {
        break missingId;
      }

      id = R.id.order_mini_number_date;
      DmTextView orderMiniNumberDate = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniNumberDate == null) {
        break missingId;
      }

      id = R.id.order_mini_number_stroked;
      DmTextView orderMiniNumberStroked = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniNumberStroked == null) {
        break missingId;
      }

      id = R.id.order_mini_previews;
      // GoodsShortItemView is a custom view type, so its class must match the type used in the
      // layout or the cast throws.
      GoodsShortItemView orderMiniPreviews = (GoodsShortItemView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniPreviews == null) {
        break missingId;
      }

      id = R.id.order_mini_sector;
      // OrderHintView must match the layout's view class for this cast, like every typed lookup in
      // this method.
      OrderHintView orderMiniSector = (OrderHintView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniSector == null) {
        break missingId;
      }

      id = R.id.order_mini_status;
      // The status view is a LabelItemView; a different view under order_mini_status fails the
      // cast here.
      LabelItemView orderMiniStatus = (LabelItemView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniStatus == null) {
        break missingId;
      }

      id = R.id.order_mini_store_contactless_issue_image;
      // Each store access row, contactless or QR, contributes an image and a title, all four
      // looked up one by one.
      ImageView orderMiniStoreContactlessIssueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniStoreContactlessIssueImage == null) {
        break missingId;
      }

      id = R.id.order_mini_store_contactless_issue_title;
      DmTextView orderMiniStoreContactlessIssueTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniStoreContactlessIssueTitle == null) {
        break missingId;
      }

      id = R.id.order_mini_store_qr_access_image;
      ImageView orderMiniStoreQrAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniStoreQrAccessImage == null) {
        break missingId;
      }

      id = R.id.order_mini_store_qr_access_title;
      // Last lookup; reaching the return below means all eighteen views were found.
      DmTextView orderMiniStoreQrAccessTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderMiniStoreQrAccessTitle == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters; e.g. swapping orderMiniNumber and
      // orderMiniNumberDate, both DmTextView, would compile but bind each field to the other view.
      return new OrderMiniItem2Binding(rootView, bottomSpace, orderMiniBackground, orderMiniBorder,
          orderMiniDelayedOrderInfo, orderMiniInfoFlow, orderMiniInstorePlusNotification,
          orderMiniNotification, orderMiniNumber, orderMiniNumberContainer, orderMiniNumberDate,
          orderMiniNumberStroked, orderMiniPreviews, orderMiniSector, orderMiniStatus,
          orderMiniStoreContactlessIssueImage, orderMiniStoreContactlessIssueTitle,
          orderMiniStoreQrAccessImage, orderMiniStoreQrAccessTitle);
    }
    // For example, if order_mini_sector is missing, the twelve lookups before it succeeded, id
    // equals R.id.order_mini_sector, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderMiniItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException named "parent", before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The contents are attached to parent, so parent is the view bind searches and the view
    // getRoot later returns.
    inflater.inflate(R.layout.order_mini_item2, parent);
    return bind(parent);
  }
}
