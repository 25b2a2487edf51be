/*
 * Holds the views of a show-all item whose root is the FiltersShowAllItemView itself. inflate adds
 * the show-all layout into that view, picks out an image and a title by ID, and wraps them
 * together with the parent, which getRoot returns.
 */
package ru.melvilor.dmbonus.filters2.databinding;

public final class FiltersShowAllItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView
      rootView;

  @androidx.annotation.NonNull public final android.widget.ImageView ivHighLights;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitle;

  public FiltersShowAllItemBinding(
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivHighLights,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitle) {
    this.rootView = rootView;
    this.ivHighLights = ivHighLights;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  /** Inflates filters_show_all_item_view into the item view, which becomes the root. */
  @androidx.annotation.NonNull
  public static FiltersShowAllItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall.FiltersShowAllItemView parent) {
    inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.filters_show_all_item_view, parent);
    // ivHighLights is taken from the view with ID iv_arrow and tvTitle from tv_show_all;
    // findViewById searches parent and everything beneath it, and the casts assume those IDs name
    // an ImageView and a DmTextView.
    return new FiltersShowAllItemBinding(parent,
        (android.widget.ImageView) parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.iv_arrow),
        (ru.melvilor.dmbonus.uikit.dmtextview.DmTextView) parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.tv_show_all));
  }
}
