/*
 * Binds the single amount text view of the donation_item_view layout. bind looks it up under the
 * given root and throws a NullPointerException naming its id if it is absent. inflate attaches the
 * layout to a required parent and binds that parent as the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DonationItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView donationItemAmount;

  private DonationItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView donationItemAmount) {
    this.rootView = rootView;
    this.donationItemAmount = donationItemAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // With only one view the labelled block has one exit, so a break always means
    // donation_item_amount was not found.
    missingId: {
      id = R.id.donation_item_amount;
      DmTextView donationItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationItemAmount == null) {
        break missingId;
      }

      return new DonationItemViewBinding(rootView, donationItemAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DonationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly, so if parent already holds another view with this id, the
    // lookup in bind may return that earlier one instead.
    inflater.inflate(R.layout.donation_item_view, parent);
    return DonationItemViewBinding.bind(parent);
  }
}
