/*
 * Binds the courier delivery interval sheet: a LinearLayout root with a header, two RecyclerViews
 * (the days row and the intervals list), two plain View dividers, a hint view and a button
 * container. bind finds the seven children in layout order and throws on the first absent one, so
 * a binding holds all seven or none. This class sets no adapter, listener or visibility; code that
 * uses the binding does that through these fields. The fields are the views of the inflated
 * hierarchy itself, so changing them changes the shown sheet.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_choose_courier_delivery_interval: the header, the days row, the intervals list, the alternate delivery
 * hint and the button of the courier interval sheet.
 */
public final class FragmentChooseCourierDeliveryIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderForDialogItemView courierDeliveryHeaderView;
  @NonNull
  public final RecyclerView courierIntervalDaysList;
  /**
   * Any view type with this id is accepted, since the field is a plain View.
   */
  @NonNull
  public final View courierIntervalsDaysDivider;
  @NonNull
  public final RecyclerView courierIntervalsList;
  @NonNull
  public final CheckoutShopItemView courierIntervalsAltrenateDeliveryHint;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final MainButtonContainerView buttonContainer;

  /**
   * Private; bind is its only caller, which keeps the non-null fields filled.
   */
  private FragmentChooseCourierDeliveryIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView courierDeliveryHeaderView, @NonNull RecyclerView courierIntervalDaysList,
      @NonNull View courierIntervalsDaysDivider, @NonNull RecyclerView courierIntervalsList,
      @NonNull CheckoutShopItemView courierIntervalsAltrenateDeliveryHint, @NonNull View bottomDivider,
      @NonNull MainButtonContainerView buttonContainer) {
    this.rootView = rootView;
    this.courierDeliveryHeaderView = courierDeliveryHeaderView;
    this.courierIntervalDaysList = courierIntervalDaysList;
    this.courierIntervalsDaysDivider = courierIntervalsDaysDivider;
    this.courierIntervalsList = courierIntervalsList;
    this.courierIntervalsAltrenateDeliveryHint = courierIntervalsAltrenateDeliveryHint;
    this.bottomDivider = bottomDivider;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCourierDeliveryIntervalBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view; if both the
    // bottom divider and the button are missing, for example, only the divider is reported because
    // it is checked first.
    int id;
    missingId: {
      id = R.id.courier_delivery_header_view;
      HeaderForDialogItemView courierDeliveryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (courierDeliveryHeaderView == null) {
        break missingId;
      }
      id = R.id.courier_interval_days_list;
      RecyclerView courierIntervalDaysList = ViewBindings.findChildViewById(rootView, id);
      if (courierIntervalDaysList == null) {
        break missingId;
      }
      id = R.id.courier_intervals_days_divider;
      View courierIntervalsDaysDivider = ViewBindings.findChildViewById(rootView, id);
      if (courierIntervalsDaysDivider == null) {
        break missingId;
      }
      id = R.id.courier_intervals_list;
      RecyclerView courierIntervalsList = ViewBindings.findChildViewById(rootView, id);
      if (courierIntervalsList == null) {
        break missingId;
      }
      // The hint is required too; a layout without it fails here, before the divider and the
      // button are checked.
      id = R.id.courier_intervals_altrenate_delivery_hint;
      CheckoutShopItemView courierIntervalsAltrenateDeliveryHint = ViewBindings.findChildViewById(rootView, id);
      if (courierIntervalsAltrenateDeliveryHint == null) {
        break missingId;
      }
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = R.id.button_container;
      MainButtonContainerView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // All seven lookups succeeded; the root must be a LinearLayout or the cast throws.
      return new FragmentChooseCourierDeliveryIntervalBinding((LinearLayout) rootView, courierDeliveryHeaderView,
          courierIntervalDaysList, courierIntervalsDaysDivider, courierIntervalsList, courierIntervalsAltrenateDeliveryHint,
          bottomDivider, buttonContainer);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
