/*
 * Binds the donation info sheet's layout, whose root is a LinearLayout, to typed fields for its
 * header, two text views and a button. bind resolves the four children by id, one after another,
 * and stops at the first one that is absent, reporting it by resource name. Only a full set
 * reaches the private constructor, so every field of a built binding is non-null.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_checkout_donation_info: the header, title, caption and button of the donation info sheet.
 */
public final class FragmentCheckoutDonationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderForDialogItemView checkoutDonationInfoHeader;
  @NonNull
  public final DmTextView checkoutDonationInfoTitle;
  @NonNull
  public final DmTextView checkoutDonationInfoCaption;
  @NonNull
  public final ButtonItemView checkoutDonationInfoButton;

  /**
   * Reached only from bind, after every view was found.
   */
  private FragmentCheckoutDonationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView checkoutDonationInfoHeader,
      @NonNull DmTextView checkoutDonationInfoTitle,
      @NonNull DmTextView checkoutDonationInfoCaption,
      @NonNull ButtonItemView checkoutDonationInfoButton) {
    this.rootView = rootView;
    this.checkoutDonationInfoHeader = checkoutDonationInfoHeader;
    this.checkoutDonationInfoTitle = checkoutDonationInfoTitle;
    this.checkoutDonationInfoCaption = checkoutDonationInfoCaption;
    this.checkoutDonationInfoButton = checkoutDonationInfoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutDonationInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null, it still holds that view's id
    // for the error message.
    int id;
    missingId: {
      id = R.id.checkout_donation_info_header;
      // The title and caption are both DmTextView, so only their ids tell them apart.
      HeaderForDialogItemView checkoutDonationInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDonationInfoHeader == null) {
        break missingId;
      }
      id = R.id.checkout_donation_info_title;
      DmTextView checkoutDonationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDonationInfoTitle == null) {
        break missingId;
      }
      id = R.id.checkout_donation_info_caption;
      DmTextView checkoutDonationInfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDonationInfoCaption == null) {
        break missingId;
      }
      id = R.id.checkout_donation_info_button;
      ButtonItemView checkoutDonationInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDonationInfoButton == null) {
        break missingId;
      }
      // The unchecked cast throws ClassCastException if the root passed in is another view type.
      return new FragmentCheckoutDonationInfoBinding((LinearLayout) rootView, checkoutDonationInfoHeader, checkoutDonationInfoTitle, checkoutDonationInfoCaption, checkoutDonationInfoButton);
    }
    // Throws NullPointerException for any missing view and names it; when only the button is
    // absent, for example, the message carries the button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
