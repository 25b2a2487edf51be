/*
 * Binds to a FilterCategoryBlockItemView whose children already exist. bind looks up four required
 * children by ID and returns a binding holding them, or throws with the first ID that was not
 * found.
 */
package ru.melvilor.dmbonus.filters2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding whose root is the FilterCategoryBlockItemView itself (the layout is merged into it).
 */
public final class FilterCategoryBlockItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object that was given to bind, cast to its own class.
   */
  @NonNull
  public final FilterCategoryBlockItemView rootView;

  @NonNull
  public final ButtonNarrowItemView buttonNarrow;

  @NonNull
  public final FrameLayout buttonNarrowContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DmTextView selectCategoryTitle;

  public FilterCategoryBlockItemBinding(@NonNull FilterCategoryBlockItemView rootView,
      @NonNull ButtonNarrowItemView buttonNarrow, @NonNull FrameLayout buttonNarrowContainer,
      @NonNull RecyclerView recyclerView, @NonNull DmTextView selectCategoryTitle) {
    this.rootView = rootView;
    this.buttonNarrow = buttonNarrow;
    this.buttonNarrowContainer = buttonNarrowContainer;
    this.recyclerView = recyclerView;
    this.selectCategoryTitle = selectCategoryTitle;
  }

  @NonNull
  public static FilterCategoryBlockItemBinding bind(@NonNull View rootView) {
    // The nested checks run in field order, and id is updated before each lookup so the exception
    // reports the first absent view; for example, a missing recycler view leaves id at
    // R.id.recycler_view.
    int id = R.id.button_narrow;
    ButtonNarrowItemView buttonNarrow = ViewBindings.findChildViewById(rootView, id);
    if (buttonNarrow != null) {
      id = R.id.button_narrow_container;
      FrameLayout buttonNarrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonNarrowContainer != null) {
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
          id = R.id.select_category_title;
          DmTextView selectCategoryTitle = ViewBindings.findChildViewById(rootView, id);
          if (selectCategoryTitle != null) {
            // The cast requires rootView to be a FilterCategoryBlockItemView; any other view that
            // has all four children fails here with ClassCastException.
            return new FilterCategoryBlockItemBinding((FilterCategoryBlockItemView) rootView,
                buttonNarrow, buttonNarrowContainer, recyclerView, selectCategoryTitle);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
