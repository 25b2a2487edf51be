/*
 * Wraps the view_dolyame_payment_schedule_item layout, which exposes no child views through this
 * binding, so the only thing it holds is the root view.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.R;

public final class ViewDolyamePaymentScheduleItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDolyamePaymentScheduleItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolyamePaymentScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent, which then becomes the root returned by getRoot.
    inflater.inflate(R.layout.view_dolyame_payment_schedule_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDolyamePaymentScheduleItemBinding bind(@NonNull View rootView) {
    // Unlike the other bind methods there is no id lookup, so any non-null view is accepted and
    // the only failure is a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDolyamePaymentScheduleItemBinding(rootView);
  }
}
