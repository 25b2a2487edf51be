/*
 * Exposes the five views of the promo_item_view layout as typed fields: an arrow image, a
 * container layout and three text views. inflate adds the layout's views into the given parent and
 * binds that parent, while bind can be used on a view that already holds them. bind builds the
 * object only if every id resolves and otherwise throws for the first id that is missing.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView promoItemArrow;

  @NonNull
  public final DmTextView promoItemEndDate;

  @NonNull
  public final LinearLayout promoItemLayout;

  @NonNull
  public final DmTextView promoItemSubtitle;

  @NonNull
  public final DmTextView promoItemTitle;

  private PromoItemViewBinding(@NonNull View rootView, @NonNull ImageView promoItemArrow,
      @NonNull DmTextView promoItemEndDate, @NonNull LinearLayout promoItemLayout,
      @NonNull DmTextView promoItemSubtitle, @NonNull DmTextView promoItemTitle) {
    this.rootView = rootView;
    this.promoItemArrow = promoItemArrow;
    this.promoItemEndDate = promoItemEndDate;
    this.promoItemLayout = promoItemLayout;
    this.promoItemSubtitle = promoItemSubtitle;
    this.promoItemTitle = promoItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate this is the caller's parent, not a view from the layout.
    return rootView;
  }

  @NonNull
  public static PromoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception because @NonNull is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.promo_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PromoItemViewBinding bind(@NonNull View rootView) {
    // Left holding the id whose lookup failed, which the exception message after the block
    // reports.
    int id;
    missingId: {
      id = R.id.promo_item_arrow;
      // The result is cast to ImageView here, so a view of another class under this id throws
      // ClassCastException instead of being treated as missing.
      ImageView promoItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (promoItemArrow == null) {
        break missingId;
      }

      id = R.id.promo_item_end_date;
      DmTextView promoItemEndDate = ViewBindings.findChildViewById(rootView, id);
      if (promoItemEndDate == null) {
        break missingId;
      }

      id = R.id.promo_item_layout;
      LinearLayout promoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoItemLayout == null) {
        break missingId;
      }

      id = R.id.promo_item_subtitle;
      DmTextView promoItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoItemSubtitle == null) {
        break missingId;
      }

      id = R.id.promo_item_title;
      DmTextView promoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoItemTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new PromoItemViewBinding((View) rootView, promoItemArrow, promoItemEndDate,
          promoItemLayout, promoItemSubtitle, promoItemTitle);
    }
    // Example: if promo_item_arrow and promo_item_end_date are found but promo_item_layout is not,
    // id is that third id when the block is left, and the two ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
