/*
 * Holds typed references to the filters screen's views under a FrameLayout root that getRoot
 * returns: an app bar with its toolbar, a navigation toolbar view, a RecyclerView, a big progress
 * and error view, a main button container and a content FrameLayout. The constructor is the only
 * way to build it, and it stores each view unchanged.
 */
package ru.melvilor.dmbonus.filters2.databinding;

public final class FiltersScreenBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView bigProgressError;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentContainer;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
      mainButtonContainer;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.appbar.AppBarItemView mainToolbar;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @androidx.annotation.NonNull public final android.view.View navigationToolbar;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.DmSafeRecyclerView recyclerView;

  /**
   * Parameter order differs from field order: recyclerView comes fourth and contentContainer last,
   * so positional calls must follow this list.
   */
  public FiltersScreenBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView bigProgressError,
      @androidx.annotation.NonNull
          androidx.recyclerview.widget.DmSafeRecyclerView recyclerView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.appbar.AppBarItemView mainToolbar,
      @androidx.annotation.NonNull android.view.View navigationToolbar,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView mainButtonContainer,
      @androidx.annotation.NonNull android.widget.FrameLayout contentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bigProgressError = bigProgressError;
    this.contentContainer = contentContainer;
    this.mainButtonContainer = mainButtonContainer;
    this.mainToolbar = mainToolbar;
    this.navigationToolbar = navigationToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }
}
