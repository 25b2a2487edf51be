/*
 * Wraps the percent_discount_view layout in an object that holds the root and six child views: one
 * plain View and five DmTextViews. inflate adds the layout into a required parent and passes that
 * parent to bind. bind looks up each child by id in a fixed order. It either builds the holder or
 * throws at the first child that is missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PercentDiscountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View percentDiscountCircle;

  @NonNull
  public final DmTextView percentDiscountFrom;

  @NonNull
  public final DmTextView percentDiscountMinus;

  @NonNull
  public final DmTextView percentDiscountPerc;

  @NonNull
  public final DmTextView percentDiscountPercent;

  @NonNull
  public final DmTextView percentDiscountTitle;

  private PercentDiscountViewBinding(@NonNull View rootView, @NonNull View percentDiscountCircle,
      @NonNull DmTextView percentDiscountFrom, @NonNull DmTextView percentDiscountMinus,
      @NonNull DmTextView percentDiscountPerc, @NonNull DmTextView percentDiscountPercent,
      @NonNull DmTextView percentDiscountTitle) {
    this.rootView = rootView;
    this.percentDiscountCircle = percentDiscountCircle;
    this.percentDiscountFrom = percentDiscountFrom;
    this.percentDiscountMinus = percentDiscountMinus;
    this.percentDiscountPerc = percentDiscountPerc;
    this.percentDiscountPercent = percentDiscountPercent;
    this.percentDiscountTitle = percentDiscountTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentDiscountViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    // Every lookup assigns id before it searches, so each break leaves id naming the view that was
    // not found. The six checks share the single error path after this block. Example: if circle
    // and from are found but minus is absent, control exits at the third check. The message then
    // names percent_discount_minus, and the last three lookups are never made.
    missingId: {
      id = R.id.percent_discount_circle;
      // There is no cast here because the field is typed as a plain View, so any view class
      // carrying this id is accepted.
      View percentDiscountCircle = ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountCircle == null) {
        break missingId;
      }

      id = R.id.percent_discount_from;
      DmTextView percentDiscountFrom = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountFrom == null) {
        break missingId;
      }

      id = R.id.percent_discount_minus;
      DmTextView percentDiscountMinus = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountMinus == null) {
        break missingId;
      }

      id = R.id.percent_discount_perc;
      DmTextView percentDiscountPerc = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountPerc == null) {
        break missingId;
      }

      id = R.id.percent_discount_percent;
      DmTextView percentDiscountPercent = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountPercent == null) {
        break missingId;
      }

      id = R.id.percent_discount_title;
      DmTextView percentDiscountTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (percentDiscountTitle == null) {
        break missingId;
      }

      return new PercentDiscountViewBinding(rootView, percentDiscountCircle, percentDiscountFrom,
          percentDiscountMinus, percentDiscountPerc, percentDiscountPercent, percentDiscountTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required because the layout is inflated into it, and parent is what bind searches
   * and stores as the root. A null parent fails before the inflater is touched.
   */
  @NonNull
  public static PercentDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.percent_discount_view, parent);
    return bind(parent);
  }
}
