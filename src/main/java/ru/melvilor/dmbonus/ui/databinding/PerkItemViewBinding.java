/*
 * Binds the perk_item_view layout, whose root must be a ConstraintLayout, to an object exposing
 * nine descendants: a LinearLayout, an ImageView, a ProgressCircleView and six DmTextViews.
 * inflate builds the layout without attaching it, optionally adds it to a parent, and passes the
 * new root to bind. bind finds each descendant by id in field order. It throws a
 * NullPointerException naming the first one that is absent, and otherwise returns the filled
 * holder.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView;

public final class PerkItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout perkItemDiscount;

  @NonNull
  public final DmTextView perkItemDiscountDiscount;

  @NonNull
  public final DmTextView perkItemDiscountDiscountPercent;

  @NonNull
  public final ImageView perkItemDiscountImage;

  @NonNull
  public final DmTextView perkItemDiscountMinus;

  @NonNull
  public final ProgressCircleView perkItemProgress2;

  @NonNull
  public final DmTextView perkItemSubtitle;

  @NonNull
  public final DmTextView perkItemTitle;

  @NonNull
  public final DmTextView perkItemXx;

  private PerkItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout perkItemDiscount, @NonNull DmTextView perkItemDiscountDiscount,
      @NonNull DmTextView perkItemDiscountDiscountPercent, @NonNull ImageView perkItemDiscountImage,
      @NonNull DmTextView perkItemDiscountMinus, @NonNull ProgressCircleView perkItemProgress2,
      @NonNull DmTextView perkItemSubtitle, @NonNull DmTextView perkItemTitle,
      @NonNull DmTextView perkItemXx) {
    this.rootView = rootView;
    this.perkItemDiscount = perkItemDiscount;
    this.perkItemDiscountDiscount = perkItemDiscountDiscount;
    this.perkItemDiscountDiscountPercent = perkItemDiscountDiscountPercent;
    this.perkItemDiscountImage = perkItemDiscountImage;
    this.perkItemDiscountMinus = perkItemDiscountMinus;
    this.perkItemProgress2 = perkItemProgress2;
    this.perkItemSubtitle = perkItemSubtitle;
    this.perkItemTitle = perkItemTitle;
    this.perkItemXx = perkItemXx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerkItemViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    // All nine checks share one exit. id is assigned before every lookup, so it is always set when
    // control reaches the error path after the block.
    missingId: {
      id = R.id.perk_item_discount;
      // Each cast assumes the view with that id has the declared class. A view of another class
      // fails with ClassCastException, not with the missing-view error.
      LinearLayout perkItemDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (perkItemDiscount == null) {
        break missingId;
      }

      id = R.id.perk_item_discount_discount;
      DmTextView perkItemDiscountDiscount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemDiscountDiscount == null) {
        break missingId;
      }

      id = R.id.perk_item_discount_discount_percent;
      DmTextView perkItemDiscountDiscountPercent = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemDiscountDiscountPercent == null) {
        break missingId;
      }

      id = R.id.perk_item_discount_image;
      ImageView perkItemDiscountImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemDiscountImage == null) {
        break missingId;
      }

      id = R.id.perk_item_discount_minus;
      DmTextView perkItemDiscountMinus = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemDiscountMinus == null) {
        break missingId;
      }

      id = R.id.perk_item_progress2;
      ProgressCircleView perkItemProgress2 = (ProgressCircleView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemProgress2 == null) {
        break missingId;
      }

      id = R.id.perk_item_subtitle;
      DmTextView perkItemSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemSubtitle == null) {
        break missingId;
      }

      id = R.id.perk_item_title;
      DmTextView perkItemTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemTitle == null) {
        break missingId;
      }

      id = R.id.perk_item_xx;
      DmTextView perkItemXx = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (perkItemXx == null) {
        break missingId;
      }

      // The root is not looked up but cast, and only after all nine lookups succeed. A root that
      // is not a ConstraintLayout therefore throws ClassCastException at this point.
      return new PerkItemViewBinding((ConstraintLayout) rootView, perkItemDiscount,
          perkItemDiscountDiscount, perkItemDiscountDiscountPercent, perkItemDiscountImage,
          perkItemDiscountMinus, perkItemProgress2, perkItemSubtitle, perkItemTitle, perkItemXx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Produces a binding whose root has no parent. The caller is left to add getRoot() wherever it
   * belongs.
   */
  @NonNull
  public static PerkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerkItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than parent. When parent
    // is given, it only shapes the root's layout params. Attaching is done by hand below, so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.perk_item_view, parent, false);
    // When true, addView appends the root as parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
