/*
 * Binds the free-delivery threshold sheet's layout. It holds the LinearLayout root together with
 * the header, caption and button found under it. bind looks the three views up in that order and
 * builds the binding only when all are present.
 */
package ru.melvilor.dmbonus.freethresholddelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_high_threshold_delivery_bottom_sheet: the header, the caption and the
 * buttons of the free-delivery threshold sheet.
 */
public final class FragmentHighThresholdDeliveryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderForDialogItemView highThresholdDeliveryHeader;
  @NonNull
  public final DmTextView highThresholdDeliveryCaption;
  @NonNull
  public final MainButtonContainerView highThresholdDeliveryButton;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FragmentHighThresholdDeliveryBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView highThresholdDeliveryHeader,
      @NonNull DmTextView highThresholdDeliveryCaption,
      @NonNull MainButtonContainerView highThresholdDeliveryButton) {
    this.rootView = rootView;
    this.highThresholdDeliveryHeader = highThresholdDeliveryHeader;
    this.highThresholdDeliveryCaption = highThresholdDeliveryCaption;
    this.highThresholdDeliveryButton = highThresholdDeliveryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighThresholdDeliveryBottomSheetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it holds the id of the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup break out to the shared error path below. If
    // several views are missing, only the first in header, caption, button order is reported.
    missingId: {
      id = R.id.high_threshold_delivery_header;
      HeaderForDialogItemView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.high_threshold_delivery_caption;
      DmTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.high_threshold_delivery_button;
      MainButtonContainerView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root view passed in is not a LinearLayout.
      return new FragmentHighThresholdDeliveryBottomSheetBinding((LinearLayout) rootView, header, caption, button);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
