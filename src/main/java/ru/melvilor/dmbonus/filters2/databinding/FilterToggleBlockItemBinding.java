package ru.melvilor.dmbonus.filters2.databinding;

/**
 * Binding for a toggle filter row. The root is the FilterToggleBlockItemView.
 */
public final class FilterToggleBlockItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView rootView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView subtitleView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView switchView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleView;

  /**
   * switchView comes before subtitleView here, unlike in the fields. subtitleView and titleView
   * share a type, so swapping them compiles silently.
   */
  public FilterToggleBlockItemBinding(
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView rootView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView switchView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView subtitleView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  /** Inflates filter_toggle_block_item into the item view, which becomes the root. */
  @androidx.annotation.NonNull
  public static FilterToggleBlockItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView parent) {
    inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.filter_toggle_block_item, parent);
    return new FilterToggleBlockItemBinding(parent,
        (ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView) parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.switchView),
        (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.subtitleView),
        (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.titleView));
  }
}
