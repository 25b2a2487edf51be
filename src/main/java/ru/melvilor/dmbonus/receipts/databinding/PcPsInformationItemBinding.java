package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for the PcPs information item: three containers and three text views, all non-null.
 */
public final class PcPsInformationItemBinding implements ViewBinding {
  @NonNull
  public final PcPsInformationItemView rootView;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout stockLayout;

  @NonNull
  public final DmTextView titleText;

  @NonNull
  public final DmTextView priceText;

  @NonNull
  public final DmTextView stockText;

  /**
   * Stores references only. getRoot returns the typed root view.
   */
  public PcPsInformationItemBinding(@NonNull PcPsInformationItemView rootView,
      @NonNull ConstraintLayout detailsLayout, @NonNull ConstraintLayout priceLayout,
      @NonNull ConstraintLayout stockLayout, @NonNull DmTextView titleText,
      @NonNull DmTextView priceText, @NonNull DmTextView stockText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
