/*
 * Binds good_empty_item_view, a layout with no views referenced by id, so the binding holds only
 * its root. inflate attaches the layout to parent and binds parent, and bind only rejects a null
 * root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class GoodEmptyItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GoodEmptyItemViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodEmptyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.good_empty_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodEmptyItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind can report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new GoodEmptyItemViewBinding(rootView);
  }
}
