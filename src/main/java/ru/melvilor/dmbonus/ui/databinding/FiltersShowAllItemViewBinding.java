/*
 * Gives typed access to the single text view of a layout that is added directly into a caller's
 * container. inflate attaches the layout's views to parent and binds parent, so getRoot returns
 * that container. bind throws a NullPointerException naming the id when the text view is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FiltersShowAllItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView tvShowAll;

  private FiltersShowAllItemViewBinding(@NonNull View rootView, @NonNull DmTextView tvShowAll) {
    this.rootView = rootView;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersShowAllItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_show_all;
      DmTextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      return new FiltersShowAllItemViewBinding(rootView, tvShowAll);
    }
    // Reached only through the break above, when tv_show_all is not found under rootView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static FiltersShowAllItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.filters_show_all_item_view, parent);
    return bind(parent);
  }
}
