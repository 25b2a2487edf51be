/*
 * Inflates the simple banner layout into a caller-supplied parent and binds that parent as the
 * root, exposing a single FrameLayout container found by id. bind throws with the id's resource
 * name if that container is absent.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitBannerSimpleItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout uikitBannerSimpleItemContainer;

  private UikitBannerSimpleItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout uikitBannerSimpleItemContainer) {
    this.rootView = rootView;
    this.uikitBannerSimpleItemContainer = uikitBannerSimpleItemContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitBannerSimpleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so that a null parent fails with a clear message before the inflater is
    // called; parent is needed because it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload adds the layout's views to parent itself, which is why bind receives
    // parent and not the inflater's return value.
    inflater.inflate(R.layout.uikit_banner_simple_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitBannerSimpleItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uikit_banner_simple_item_container;
      FrameLayout uikitBannerSimpleItemContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitBannerSimpleItemContainer == null) {
        break missingId;
      }

      return new UikitBannerSimpleItemViewBinding(rootView, uikitBannerSimpleItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
