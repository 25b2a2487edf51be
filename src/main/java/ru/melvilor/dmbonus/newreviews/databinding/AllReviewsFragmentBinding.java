/*
 * View binding for the all_reviews_fragment layout, whose root is a CoordinatorLayout. inflate()
 * creates the view tree and passes its root to bind(), which resolves seven required children by
 * ID in a fixed order. The children are the product price and title items, the app bar, the
 * progress/error view, a circular loading indicator, the recycler and the toolbar. A returned
 * binding holds every one of them; if any is absent, bind() throws instead of returning a partial
 * binding. Callers reach the views through the public final fields and the root through getRoot().
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItemView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.producttobasket.NewProductPriceItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class AllReviewsFragmentBinding implements ViewBinding {
  /**
   * The tree's top view, typed as CoordinatorLayout; bind() casts the incoming root to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NewProductPriceItemView allReviewProductPrice;

  @NonNull
  public final ReviewProductTitleItemView allReviewProductTitle;

  @NonNull
  public final AppBarLayout allReviewsAppbarLayout;

  @NonNull
  public final BigProgressErrorView allReviewsListProgressError;

  /**
   * Separate from the progress/error view above; both are required, so the layout must declare
   * each ID.
   */
  @NonNull
  public final CircularProgressIndicator allReviewsLoadingView;

  @NonNull
  public final RecyclerView allReviewsRecyclerView;

  @NonNull
  public final DmToolbarView allReviewsToolbar;

  private AllReviewsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NewProductPriceItemView allReviewProductPrice,
      @NonNull ReviewProductTitleItemView allReviewProductTitle,
      @NonNull AppBarLayout allReviewsAppbarLayout,
      @NonNull BigProgressErrorView allReviewsListProgressError,
      @NonNull CircularProgressIndicator allReviewsLoadingView,
      @NonNull RecyclerView allReviewsRecyclerView, @NonNull DmToolbarView allReviewsToolbar) {
    this.rootView = rootView;
    this.allReviewProductPrice = allReviewProductPrice;
    this.allReviewProductTitle = allReviewProductTitle;
    this.allReviewsAppbarLayout = allReviewsAppbarLayout;
    this.allReviewsListProgressError = allReviewsListProgressError;
    this.allReviewsLoadingView = allReviewsLoadingView;
    this.allReviewsRecyclerView = allReviewsRecyclerView;
    this.allReviewsToolbar = allReviewsToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always yields the layout's own root, which bind() requires;
    // attaching happens afterwards only if asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.all_reviews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllReviewsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id set just before each one, so a break leaves id on the
    // first absent view. For example, with both the loading view and the recycler missing, the
    // message names all_reviews_loading_view only.
    missingId: {
      id = R.id.all_review_product_price;
      // Each cast assumes the view under this ID has the declared class; a view of another type
      // throws ClassCastException rather than reaching the null check.
      NewProductPriceItemView allReviewProductPrice = (NewProductPriceItemView) ViewBindings.findChildViewById(rootView, id);
      if (allReviewProductPrice == null) {
        break missingId;
      }

      id = R.id.all_review_product_title;
      ReviewProductTitleItemView allReviewProductTitle = (ReviewProductTitleItemView) ViewBindings.findChildViewById(rootView, id);
      if (allReviewProductTitle == null) {
        break missingId;
      }

      id = R.id.all_reviews_appbar_layout;
      AppBarLayout allReviewsAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (allReviewsAppbarLayout == null) {
        break missingId;
      }

      id = R.id.all_reviews_list_progress_error;
      BigProgressErrorView allReviewsListProgressError = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (allReviewsListProgressError == null) {
        break missingId;
      }

      id = R.id.all_reviews_loading_view;
      CircularProgressIndicator allReviewsLoadingView = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (allReviewsLoadingView == null) {
        break missingId;
      }

      id = R.id.all_reviews_recycler_view;
      RecyclerView allReviewsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (allReviewsRecyclerView == null) {
        break missingId;
      }

      id = R.id.all_reviews_toolbar;
      DmToolbarView allReviewsToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (allReviewsToolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CoordinatorLayout.
      return new AllReviewsFragmentBinding((CoordinatorLayout) rootView, allReviewProductPrice,
          allReviewProductTitle, allReviewsAppbarLayout, allReviewsListProgressError,
          allReviewsLoadingView, allReviewsRecyclerView, allReviewsToolbar);
    }
    // Only a break reaches here; the resource name makes the NullPointerException message identify
    // which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
