/*
 * Binds the single LinearLayout of filter_second_one_block_item_view, found under the id
 * ll_filters_container, after the layout is inflated into a parent that becomes the root. bind
 * fails with a NullPointerException naming that id when it is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class FilterSecondOneBlockItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llFiltersContainer;

  private FilterSecondOneBlockItemViewBinding(@NonNull View rootView,
      @NonNull LinearLayout llFiltersContainer) {
    this.rootView = rootView;
    this.llFiltersContainer = llFiltersContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSecondOneBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent and then binds against parent, so the LinearLayout is
    // looked up among parent's descendants.
    inflater.inflate(R.layout.filter_second_one_block_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FilterSecondOneBlockItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This layout uses the snake_case id, unlike the llFiltersContainer id read by
      // FilterSecondOneBlockViewBinding, so the two bindings cannot be swapped over the same
      // layout.
      id = R.id.ll_filters_container;
      LinearLayout llFiltersContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFiltersContainer == null) {
        break missingId;
      }

      return new FilterSecondOneBlockItemViewBinding(rootView, llFiltersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
