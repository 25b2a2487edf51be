/*
 * Holds typed references to the views of the pickup interval sheet, found once by bind in an
 * already inflated root. bind looks up each required id in turn; at the first one not found it
 * leaves the labelled block and throws with that id's resource name, so a binding exists only when
 * every view was found. getRoot hands back the root LinearLayout the views were searched under.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_bottom_sheet_pickup_intervals: the title and close icon, the description, the smart hint, the days row,
 * the intervals list, the alternate delivery hint and the button container of the pickup interval sheet.
 */
public final class FragmentBottomSheetPickupIntervalsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another top view type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView baseBottomSheetTitle;
  @NonNull
  public final ImageView baseBottomSheetClose;
  @NonNull
  public final TextView baseBottomSheetDescription;
  @NonNull
  public final CheckoutShopItemView receivingCheckoutShop;
  @NonNull
  public final RecyclerView pickupIntervalDaysList;
  @NonNull
  public final View pickupIntervalsDaysDivider;
  @NonNull
  public final RecyclerView pickupIntervalsList;
  @NonNull
  public final CheckoutShopItemView pickupIntervalsAltrenateDeliveryHint;
  @NonNull
  public final FrameLayout baseBottomSheetBottomContainer;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentBottomSheetPickupIntervalsBinding(@NonNull LinearLayout rootView, @NonNull TextView baseBottomSheetTitle,
      @NonNull ImageView baseBottomSheetClose, @NonNull TextView baseBottomSheetDescription,
      @NonNull CheckoutShopItemView receivingCheckoutShop, @NonNull RecyclerView pickupIntervalDaysList,
      @NonNull View pickupIntervalsDaysDivider, @NonNull RecyclerView pickupIntervalsList,
      @NonNull CheckoutShopItemView pickupIntervalsAltrenateDeliveryHint, @NonNull FrameLayout baseBottomSheetBottomContainer) {
    this.rootView = rootView;
    this.baseBottomSheetTitle = baseBottomSheetTitle;
    this.baseBottomSheetClose = baseBottomSheetClose;
    this.baseBottomSheetDescription = baseBottomSheetDescription;
    this.receivingCheckoutShop = receivingCheckoutShop;
    this.pickupIntervalDaysList = pickupIntervalDaysList;
    this.pickupIntervalsDaysDivider = pickupIntervalsDaysDivider;
    this.pickupIntervalsList = pickupIntervalsList;
    this.pickupIntervalsAltrenateDeliveryHint = pickupIntervalsAltrenateDeliveryHint;
    this.baseBottomSheetBottomContainer = baseBottomSheetBottomContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPickupIntervalsBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // A break anywhere in this block jumps to the error after it; the return inside is reached
    // only when all nine lookups succeed.
    missingId: {
      id = R.id.base_bottom_sheet_title;
      // The lookup searches the views under rootView by id and returns null when none matches; a
      // matching view of another class fails the typed assignment with ClassCastException.
      TextView baseBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheetTitle == null) {
        break missingId;
      }
      id = R.id.base_bottom_sheet_close;
      ImageView baseBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheetClose == null) {
        break missingId;
      }
      id = R.id.base_bottom_sheet_description;
      TextView baseBottomSheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheetDescription == null) {
        break missingId;
      }
      id = R.id.receiving_checkout_shop;
      CheckoutShopItemView receivingCheckoutShop = ViewBindings.findChildViewById(rootView, id);
      if (receivingCheckoutShop == null) {
        break missingId;
      }
      id = R.id.pickup_interval_days_list;
      RecyclerView pickupIntervalDaysList = ViewBindings.findChildViewById(rootView, id);
      if (pickupIntervalDaysList == null) {
        break missingId;
      }
      id = R.id.pickup_intervals_days_divider;
      View pickupIntervalsDaysDivider = ViewBindings.findChildViewById(rootView, id);
      if (pickupIntervalsDaysDivider == null) {
        break missingId;
      }
      id = R.id.pickup_intervals_list;
      RecyclerView pickupIntervalsList = ViewBindings.findChildViewById(rootView, id);
      if (pickupIntervalsList == null) {
        break missingId;
      }
      id = R.id.pickup_intervals_altrenate_delivery_hint;
      CheckoutShopItemView pickupIntervalsAltrenateDeliveryHint = ViewBindings.findChildViewById(rootView, id);
      if (pickupIntervalsAltrenateDeliveryHint == null) {
        break missingId;
      }
      id = R.id.base_bottom_sheet_bottom_container;
      FrameLayout baseBottomSheetBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseBottomSheetBottomContainer == null) {
        break missingId;
      }
      // The root itself is never looked up by id; it is only cast, after all its children were
      // found.
      return new FragmentBottomSheetPickupIntervalsBinding((LinearLayout) rootView, baseBottomSheetTitle, baseBottomSheetClose,
          baseBottomSheetDescription, receivingCheckoutShop, pickupIntervalDaysList, pickupIntervalsDaysDivider,
          pickupIntervalsList, pickupIntervalsAltrenateDeliveryHint, baseBottomSheetBottomContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown, not returned as null, so a layout lacking a required view fails at bind time rather
    // than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
