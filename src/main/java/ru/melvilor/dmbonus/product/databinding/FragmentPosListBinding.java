/*
 * Wraps the fragment_pos_list layout under a CoordinatorLayout root, exposing ten child views.
 * Among them are two RecyclerViews, a bottom sheet LinearLayout with a second content
 * LinearLayout, a DmMapView and two separate BigProgressErrorViews. inflate produces the tree, and
 * bind resolves all ten ids before the private constructor runs. A binding therefore either has
 * every field set or is never made at all. It keeps no state beyond these references and does not
 * configure any of the views.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FragmentPosListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView shopList;

  @NonNull
  public final AppBarLayout shopListAppBar;

  @NonNull
  public final LinearLayout shopListBottomSheet;

  /**
   * This view is found by its own id anywhere below the root. bind checks only that it exists, not
   * that it sits inside shopListBottomSheet.
   */
  @NonNull
  public final LinearLayout shopListBottomSheetContent;

  /**
   * shopListError and shopListProgress share a type but come from the distinct ids shop_list_error
   * and shop_list_progress, so each field refers to a different view.
   */
  @NonNull
  public final BigProgressErrorView shopListError;

  @NonNull
  public final RecyclerView shopListFilter;

  @NonNull
  public final DmMapView shopListMap;

  @NonNull
  public final BigProgressErrorView shopListProgress;

  @NonNull
  public final DmTextView shopListTitle;

  @NonNull
  public final DmToolbarView shopListToolbar;

  private FragmentPosListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView shopList, @NonNull AppBarLayout shopListAppBar,
      @NonNull LinearLayout shopListBottomSheet,
      @NonNull LinearLayout shopListBottomSheetContent,
      @NonNull BigProgressErrorView shopListError, @NonNull RecyclerView shopListFilter,
      @NonNull DmMapView shopListMap, @NonNull BigProgressErrorView shopListProgress,
      @NonNull DmTextView shopListTitle, @NonNull DmToolbarView shopListToolbar) {
    this.rootView = rootView;
    this.shopList = shopList;
    this.shopListAppBar = shopListAppBar;
    this.shopListBottomSheet = shopListBottomSheet;
    this.shopListBottomSheetContent = shopListBottomSheetContent;
    this.shopListError = shopListError;
    this.shopListFilter = shopListFilter;
    this.shopListMap = shopListMap;
    this.shopListProgress = shopListProgress;
    this.shopListTitle = shopListTitle;
    this.shopListToolbar = shopListToolbar;
  }

  /**
   * The return type narrows View to CoordinatorLayout, so callers can use the root as that type
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPosListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Root LayoutParams come from parent when one is given, even though attaching waits for the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPosListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shop_list;
      RecyclerView shopList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.shop_list_app_bar;
      AppBarLayout shopListAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopListAppBar == null) {
        break missingId;
      }

      id = R.id.shop_list_bottom_sheet;
      LinearLayout shopListBottomSheet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopListBottomSheet == null) {
        break missingId;
      }

      id = R.id.shop_list_bottom_sheet_content;
      LinearLayout shopListBottomSheetContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopListBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.shop_list_error;
      BigProgressErrorView shopListError = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (shopListError == null) {
        break missingId;
      }

      id = R.id.shop_list_filter;
      RecyclerView shopListFilter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shopListFilter == null) {
        break missingId;
      }

      id = R.id.shop_list_map;
      DmMapView shopListMap = (DmMapView) ViewBindings.findChildViewById(rootView, id);
      if (shopListMap == null) {
        break missingId;
      }

      id = R.id.shop_list_progress;
      BigProgressErrorView shopListProgress = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (shopListProgress == null) {
        break missingId;
      }

      id = R.id.shop_list_title;
      DmTextView shopListTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopListTitle == null) {
        break missingId;
      }

      id = R.id.shop_list_toolbar;
      DmToolbarView shopListToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (shopListToolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a CoordinatorLayout; the lookups
      // above checked only its descendants.
      return new FragmentPosListBinding((CoordinatorLayout) rootView, shopList, shopListAppBar,
          shopListBottomSheet, shopListBottomSheetContent, shopListError, shopListFilter,
          shopListMap, shopListProgress, shopListTitle, shopListToolbar);
    }
    // For example, if both shop_list_filter and shop_list_map are missing, the message names
    // shop_list_filter, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
