/*
 * Wraps an empty-result banner whose root is a CardView holding an inner ConstraintLayout, a
 * basket image, a spacer, title and subtitle texts and a clear-all-filters text. inflate creates a
 * fresh root, optionally attaches it, and hands it to bind. bind first looks up the inner layout,
 * then casts the root for goodsDelimiterItemNoGoodsNew, then looks up the remaining four children,
 * failing on the first one absent. Here clRoot is a child found by ID, while
 * goodsDelimiterItemNoGoodsNew is the root's alias.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FilterSecondEmtyBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Inner layout found by ID under the CardView, not the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final CardView goodsDelimiterItemNoGoodsNew;

  @NonNull
  public final ImageView ivBasketNoGoods;

  @NonNull
  public final Space spaceTvTitle;

  @NonNull
  public final DmTextView tvClearAllFilters;

  @NonNull
  public final DmTextView tvSubtitle;

  @NonNull
  public final DmTextView tvTitle;

  private FilterSecondEmtyBannerItemViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView goodsDelimiterItemNoGoodsNew,
      @NonNull ImageView ivBasketNoGoods, @NonNull Space spaceTvTitle,
      @NonNull DmTextView tvClearAllFilters, @NonNull DmTextView tvSubtitle,
      @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.goodsDelimiterItemNoGoodsNew = goodsDelimiterItemNoGoodsNew;
    this.ivBasketNoGoods = ivBasketNoGoods;
    this.spaceTvTitle = spaceTvTitle;
    this.tvClearAllFilters = tvClearAllFilters;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondEmtyBannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent and no attachment; the caller places the returned card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSecondEmtyBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the inflated card and never the
    // parent.
    View root = inflater.inflate(R.layout.filter_second_emty_banner_item_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSecondEmtyBannerItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // This cast comes only after cl_root is found, so a missing cl_root is reported before a
      // wrong root type would raise ClassCastException.
      CardView goodsDelimiterItemNoGoodsNew = (CardView) rootView;

      id = R.id.iv_basket_no_goods;
      ImageView ivBasketNoGoods = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBasketNoGoods == null) {
        break missingId;
      }

      id = R.id.space_tv_title;
      Space spaceTvTitle = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear_all_filters;
      DmTextView tvClearAllFilters = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllFilters == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      DmTextView tvSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the rootView and goodsDelimiterItemNoGoodsNew arguments are the same cast root.
      return new FilterSecondEmtyBannerItemViewBinding((CardView) rootView, clRoot,
          goodsDelimiterItemNoGoodsNew, ivBasketNoGoods, spaceTvTitle, tvClearAllFilters,
          tvSubtitle, tvTitle);
    }
    // id still names the first child not found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
