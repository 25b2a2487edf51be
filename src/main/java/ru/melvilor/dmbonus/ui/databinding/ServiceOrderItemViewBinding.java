/*
 * Gives typed access to six children of the service_order_item_view layout: an arrow icon, a
 * description, a notification, a spacer, a time and a title. inflate adds the layout's content
 * into the required parent and binds that parent, which becomes the root. bind looks the six ids
 * up one after another; each must be present, and the first absent one ends binding with a
 * NullPointerException naming its resource.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ServiceOrderItemViewBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate that is the caller's parent, not a view created by this
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView serviceOrderItemViewArrowIcon;

  @NonNull
  public final TextView serviceOrderItemViewDescription;

  @NonNull
  public final DmTextView serviceOrderItemViewNotification;

  /**
   * Kept as plain View, so any view type may carry this id, and bind applies no cast to it.
   */
  @NonNull
  public final View serviceOrderItemViewSpace;

  @NonNull
  public final DmTextView serviceOrderItemViewTime;

  @NonNull
  public final DmTextView serviceOrderItemViewTitle;

  private ServiceOrderItemViewBinding(@NonNull View rootView,
      @NonNull ImageView serviceOrderItemViewArrowIcon,
      @NonNull TextView serviceOrderItemViewDescription,
      @NonNull DmTextView serviceOrderItemViewNotification, @NonNull View serviceOrderItemViewSpace,
      @NonNull DmTextView serviceOrderItemViewTime, @NonNull DmTextView serviceOrderItemViewTitle) {
    this.rootView = rootView;
    this.serviceOrderItemViewArrowIcon = serviceOrderItemViewArrowIcon;
    this.serviceOrderItemViewDescription = serviceOrderItemViewDescription;
    this.serviceOrderItemViewNotification = serviceOrderItemViewNotification;
    this.serviceOrderItemViewSpace = serviceOrderItemViewSpace;
    this.serviceOrderItemViewTime = serviceOrderItemViewTime;
    this.serviceOrderItemViewTitle = serviceOrderItemViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is inflated into it and then searched as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.service_order_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ServiceOrderItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Six lookups run in declaration order; for example, with the arrow icon present but the
    // description and time missing, the break comes at the description check and only that id is
    // reported.
    missingId: {
      id = R.ViewIds.service_order_item_view_arrow_icon;
      ImageView serviceOrderItemViewArrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewArrowIcon == null) {
        break missingId;
      }

      id = R.ViewIds.service_order_item_view_description;
      TextView serviceOrderItemViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewDescription == null) {
        break missingId;
      }

      id = R.ViewIds.service_order_item_view_notification;
      DmTextView serviceOrderItemViewNotification = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewNotification == null) {
        break missingId;
      }

      id = R.ViewIds.service_order_item_view_space;
      // No cast here, unlike the other five lookups, so this step can only fail on absence, never
      // on type.
      View serviceOrderItemViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewSpace == null) {
        break missingId;
      }

      id = R.ViewIds.service_order_item_view_time;
      DmTextView serviceOrderItemViewTime = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewTime == null) {
        break missingId;
      }

      id = R.ViewIds.service_order_item_view_title;
      DmTextView serviceOrderItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceOrderItemViewTitle == null) {
        break missingId;
      }

      return new ServiceOrderItemViewBinding(rootView, serviceOrderItemViewArrowIcon,
          serviceOrderItemViewDescription, serviceOrderItemViewNotification,
          serviceOrderItemViewSpace, serviceOrderItemViewTime, serviceOrderItemViewTitle);
    }
    // getResourceName converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
