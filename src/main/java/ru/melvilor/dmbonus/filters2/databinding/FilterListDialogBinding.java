/*
 * Holds typed references to the list dialog's views: a FrameLayout root, an inner FrameLayout
 * container, a header, a main button container and a RecyclerView, with getRoot returning the
 * root. Instances are built only through the constructor, which stores each view unchanged.
 */
package ru.melvilor.dmbonus.filters2.databinding;

public final class FilterListDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout container;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView headerView;

  @androidx.annotation.NonNull public final ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView mainButton;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Argument order differs from field order: mainButton comes before headerView and container, so
   * callers must follow this parameter list, not the declaration order above.
   */
  public FilterListDialogBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView mainButton,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView headerView,
      @androidx.annotation.NonNull android.widget.FrameLayout container,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.headerView = headerView;
    this.mainButton = mainButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }
}
