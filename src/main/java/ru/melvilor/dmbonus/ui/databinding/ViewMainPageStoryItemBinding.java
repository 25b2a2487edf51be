/*
 * Attaches the view_main_page_story_item layout to a caller's parent and binds its single
 * ImageItemView. The root of the binding is that parent, so getRoot returns the caller's
 * container.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.image.ImageItemView;

public final class ViewMainPageStoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageItemView mainPageStoryImage;

  private ViewMainPageStoryItemBinding(@NonNull View rootView,
      @NonNull ImageItemView mainPageStoryImage) {
    this.rootView = rootView;
    this.mainPageStoryImage = mainPageStoryImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws at once. Otherwise inflation adds the layout to parent, and bind looks up
   * main_page_story_image under parent alongside anything parent already held.
   */
  @NonNull
  public static ViewMainPageStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_main_page_story_item, parent);
    return bind(parent);
  }

  /**
   * Any View can be the root here, since it is stored uncast; only the found child must be an
   * ImageItemView, or the cast throws ClassCastException.
   */
  @NonNull
  public static ViewMainPageStoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.main_page_story_image;
      ImageItemView mainPageStoryImage = (ImageItemView) ViewBindings.findChildViewById(rootView, id);
      if (mainPageStoryImage == null) {
        break missingId;
      }

      return new ViewMainPageStoryItemBinding(rootView, mainPageStoryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
