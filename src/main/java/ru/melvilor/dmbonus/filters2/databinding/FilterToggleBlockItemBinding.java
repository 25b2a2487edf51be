/*
 * Builds and holds the views of a toggle row in code rather than from a layout resource. inflate
 * creates a title, a subtitle and a switch inside the given FilterToggleBlockItemView and returns
 * a binding whose root is that parent. Because the views are created directly and given no IDs,
 * they can be reached only through this binding's fields.
 */
package ru.melvilor.dmbonus.filters2.databinding;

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
   * switchView comes before subtitleView and titleView here, unlike the field order, and the two
   * text views share a type, so mixing them up is not caught by the compiler.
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

  /** Builds the row in the item view, which becomes the root: the title over the subtitle, the switch after them. */
  @androidx.annotation.NonNull
  public static FilterToggleBlockItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.filters2.ui.filterToggleBlock.FilterToggleBlockItemView parent) {
    // The inflater is used only for its Context; nothing is inflated from resources.
    android.content.Context context = inflater.getContext();
    android.widget.LinearLayout texts = new android.widget.LinearLayout(context);
    texts.setOrientation(android.widget.LinearLayout.VERTICAL);
    ru.melvilor.dmbonus.uikit.dmtextview.DmTextView titleView = new ru.melvilor.dmbonus.uikit.dmtextview.DmTextView(context);
    ru.melvilor.dmbonus.uikit.dmtextview.DmTextView subtitleView = new ru.melvilor.dmbonus.uikit.dmtextview.DmTextView(context);
    texts.addView(titleView);
    texts.addView(subtitleView);
    android.widget.LinearLayout row = new android.widget.LinearLayout(context);
    // Width 0 with weight 1 gives the text column all the horizontal space the switch leaves. The
    // row keeps LinearLayout's default horizontal orientation, so the switch sits after the texts.
    row.addView(texts, new android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView switchView = new ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView(context);
    row.addView(switchView);
    // The row fills the parent's width and wraps its height; each call adds one more row to
    // parent.
    parent.addView(row, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return new FilterToggleBlockItemBinding(parent, switchView, subtitleView, titleView);
  }
}
