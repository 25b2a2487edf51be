package ru.melvilor.dmbonus.filters2.databinding;

/**
 * Binding whose root is the FilterCategoryBlockItemView itself. Only the root, button, container
 * and titleView are kept as fields.
 */
public final class FilterCategoryBlockItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
      rootView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView button;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout container;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleView;

  /**
   * The parameter order differs from the field order. button comes before container, and titleView
   * comes last.
   */
  public FilterCategoryBlockItemBinding(
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView rootView,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView button,
      @androidx.annotation.NonNull android.widget.FrameLayout container,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }
}
