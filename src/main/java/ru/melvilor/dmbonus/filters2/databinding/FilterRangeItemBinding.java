/*
 * Holds typed references to the views inside a FilterRangeItemView, which is itself the root that
 * getRoot returns. It groups two text fields with their titles, a LinearLayout container, a
 * RecyclerView and a ChipGroup. The constructor only stores what it is given, so the views must
 * exist before a binding is built.
 */
package ru.melvilor.dmbonus.filters2.databinding;

public final class FilterRangeItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The item view itself, typed as its own class so callers can use it without a cast.
   */
  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItemView rootView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView etInputToView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llContainer;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChips;

  @androidx.annotation.NonNull
  public final com.google.android.material.chip.ChipGroup scFilter;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView tfInputFromView;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitleFrom;

  @androidx.annotation.NonNull
  public final ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitleTo;

  /**
   * Parameters follow the field order exactly; etInputToView and tfInputFromView share a type, and
   * so do the two titles, so passing either pair swapped still compiles and the mistake shows only
   * at run time.
   */
  public FilterRangeItemBinding(
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.filters2.ui.filterssecondbaserange.FilterRangeItemView rootView,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView etInputToView,
      @androidx.annotation.NonNull android.widget.LinearLayout llContainer,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvChips,
      @androidx.annotation.NonNull com.google.android.material.chip.ChipGroup scFilter,
      @androidx.annotation.NonNull
          ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView tfInputFromView,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitleFrom,
      @androidx.annotation.NonNull ru.melvilor.dmbonus.uikit.dmtextview.DmTextView tvTitleTo) {
    this.rootView = rootView;
    this.etInputToView = etInputToView;
    this.llContainer = llContainer;
    this.rvChips = rvChips;
    this.scFilter = scFilter;
    this.tfInputFromView = tfInputFromView;
    this.tvTitleFrom = tvTitleFrom;
    this.tvTitleTo = tvTitleTo;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }
}
