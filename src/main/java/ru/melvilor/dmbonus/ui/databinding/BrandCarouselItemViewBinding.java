/*
 * Binds a layout whose only required child is a RecyclerView, and it has no root of its own.
 * inflate adds the layout's content straight into the supplied parent and binds against that
 * parent. As a result, getRoot returns the parent passed to inflate. bind looks up the recycler by
 * ID and throws, naming the ID, if it is absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class BrandCarouselItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView brandCarouselRecycler;

  private BrandCarouselItemViewBinding(@NonNull View rootView,
      @NonNull RecyclerView brandCarouselRecycler) {
    this.rootView = rootView;
    this.brandCarouselRecycler = brandCarouselRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandCarouselItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Only a parent-taking inflate exists, because the content must be added into a container; a
    // null parent is rejected here with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and its return value is ignored;
    // bind then searches the parent's descendants, so it takes the first matching view anywhere
    // under that parent.
    inflater.inflate(R.layout.brand_carousel_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BrandCarouselItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.brand_carousel_recycler;
      RecyclerView brandCarouselRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (brandCarouselRecycler == null) {
        break missingId;
      }

      // rootView is stored uncast, since it may be any container the caller supplied.
      return new BrandCarouselItemViewBinding(rootView, brandCarouselRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
