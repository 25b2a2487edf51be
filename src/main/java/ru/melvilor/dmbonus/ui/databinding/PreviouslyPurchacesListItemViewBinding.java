/*
 * Binds the previously_purchaces_list_item_view layout to an object exposing a
 * RecyclerContainerItemView, a DmTextView, and the ConstraintLayout root under a second name.
 * Inflation leaves the root detached unless the caller asks for it to be added to a parent. Both
 * inflate paths pass that root to bind, which finds the two children by id and throws naming the
 * first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PreviouslyPurchacesListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerContainerItemView expressPrevPurchasedGoodsListRecycler;

  @NonNull
  public final ConstraintLayout expressPrevPurchasedRoot;

  @NonNull
  public final DmTextView expressPrevPurchasedTitle;

  private PreviouslyPurchacesListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerContainerItemView expressPrevPurchasedGoodsListRecycler,
      @NonNull ConstraintLayout expressPrevPurchasedRoot,
      @NonNull DmTextView expressPrevPurchasedTitle) {
    this.rootView = rootView;
    this.expressPrevPurchasedGoodsListRecycler = expressPrevPurchasedGoodsListRecycler;
    this.expressPrevPurchasedRoot = expressPrevPurchasedRoot;
    this.expressPrevPurchasedTitle = expressPrevPurchasedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviouslyPurchacesListItemViewBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up id, reported if that view is missing.
    int id;
    // Only two ids are searched, the recycler container and the title. The root field needs no
    // lookup.
    missingId: {
      id = R.id.express_prev_purchased_goods_list_recycler;
      RecyclerContainerItemView expressPrevPurchasedGoodsListRecycler =
          (RecyclerContainerItemView) ViewBindings.findChildViewById(rootView, id);
      if (expressPrevPurchasedGoodsListRecycler == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than searched for, so it needs no id and cannot
      // be missing. id keeps naming the recycler, but no break can happen before id is reassigned.
      // A root of another class throws ClassCastException midway through the lookups.
      ConstraintLayout expressPrevPurchasedRoot = (ConstraintLayout) rootView;

      id = R.id.express_prev_purchased_title;
      DmTextView expressPrevPurchasedTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressPrevPurchasedTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so expressPrevPurchasedRoot and
      // getRoot() return the same object.
      return new PreviouslyPurchacesListItemViewBinding((ConstraintLayout) rootView,
          expressPrevPurchasedGoodsListRecycler, expressPrevPurchasedRoot,
          expressPrevPurchasedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreviouslyPurchacesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has not been added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviouslyPurchacesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached, and it is added to parent only when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.previously_purchaces_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
