/*
 * Pairs a promo item view with its ProportionImageView and one DmTextView. Construction is the
 * only entry point and just stores the three references, and getRoot returns the item view.
 */
package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItemView;
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoInformationItemBinding implements ViewBinding {
  @NonNull
  public final PromoInformationItemView rootView;

  @NonNull
  public final ProportionImageView imageView;

  @NonNull
  public final DmTextView textView;

  public PromoInformationItemBinding(@NonNull PromoInformationItemView rootView,
      @NonNull ProportionImageView imageView, @NonNull DmTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The same object passed in as rootView, widened to View.
    return rootView;
  }
}
