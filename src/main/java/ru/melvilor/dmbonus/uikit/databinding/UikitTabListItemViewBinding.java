/*
 * Gives typed access to the single TabLayout in the uikit_tab_list_item_view layout. inflate adds
 * the layout to a caller's parent and binds that parent. bind constructs the binding only when the
 * tab view is found and otherwise throws with its resource name.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitTabListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout uikitTabListItemViewTab;

  private UikitTabListItemViewBinding(@NonNull View rootView,
      @NonNull TabLayout uikitTabListItemViewTab) {
    this.rootView = rootView;
    this.uikitTabListItemViewTab = uikitTabListItemViewTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitTabListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the @NonNull annotation is
    // not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so parent is what bind searches and what getRoot later
    // returns.
    inflater.inflate(R.layout.uikit_tab_list_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitTabListItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.uikit_tab_list_item_view_tab;
      // A child with this id that is not a TabLayout fails the cast with ClassCastException, not
      // the missing-id exception below.
      TabLayout uikitTabListItemViewTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitTabListItemViewTab == null) {
        break missingId;
      }

      return new UikitTabListItemViewBinding((View) rootView, uikitTabListItemViewTab);
    }
    // Reached only after the break, so id is the tab's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
