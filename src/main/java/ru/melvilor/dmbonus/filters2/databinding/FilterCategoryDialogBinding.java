/*
 * Holds typed references to the category dialog's views: a FrameLayout root, the category block, a
 * header and a main button container. No factory method is declared, so a binding is built by
 * calling the constructor with views that already exist, and getRoot returns the FrameLayout.
 */
package ru.melvilor.dmbonus.filters2.databinding;

public final class FilterCategoryDialogBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
      categoryBlock;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView buttonContainer;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView headerView;

  /**
   * Arguments are stored unchanged; all four are marked non-null, and the class adds no checks of
   * its own.
   */
  public FilterCategoryDialogBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
          categoryBlock,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView buttonContainer,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView headerView) {
    this.rootView = rootView;
    this.categoryBlock = categoryBlock;
    this.buttonContainer = buttonContainer;
    this.headerView = headerView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }
}
