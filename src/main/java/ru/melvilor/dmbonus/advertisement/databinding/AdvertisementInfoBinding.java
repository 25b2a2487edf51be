/*
 * Holds the views of the advertisement info layout: a LinearLayout root with a dialog header and a
 * button, each handed to the constructor already found and marked non-null.
 */
package ru.melvilor.dmbonus.advertisement.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class AdvertisementInfoBinding implements ViewBinding {
  @NonNull
  public final ButtonItemView button;

  @NonNull
  public final HeaderForDialogItemView header;

  @NonNull
  public final LinearLayout rootView;

  public AdvertisementInfoBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView button,
      @NonNull HeaderForDialogItemView header) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the LinearLayout given to the constructor.
    return rootView;
  }
}
