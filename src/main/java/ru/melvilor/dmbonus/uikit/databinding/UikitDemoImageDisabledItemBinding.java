/*
 * Binds a layout with one ImageView and one DmTextView to typed fields by looking each child up by
 * id under a root view. Callers either hand an existing root to bind, or call inflate, which adds
 * the layout's views to a parent and then binds that parent. A missing required child ends in a
 * NullPointerException naming its resource, and a child of another class ends in a
 * ClassCastException at its cast.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitDemoImageDisabledItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView uikitDemoDisabledImage;

  @NonNull
  public final DmTextView uikitDemoDisabledText;

  private UikitDemoImageDisabledItemBinding(@NonNull View rootView,
      @NonNull ImageView uikitDemoDisabledImage, @NonNull DmTextView uikitDemoDisabledText) {
    this.rootView = rootView;
    this.uikitDemoDisabledImage = uikitDemoDisabledImage;
    this.uikitDemoDisabledText = uikitDemoDisabledText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDemoImageDisabledItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // Children are checked image first, then text, so if both ids are missing the message names
      // the image's id.
      id = R.id.uikit_demo_disabled_image;
      ImageView uikitDemoDisabledImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDemoDisabledImage == null) {
        break missingId;
      }

      id = R.id.uikit_demo_disabled_text;
      DmTextView uikitDemoDisabledText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (uikitDemoDisabledText == null) {
        break missingId;
      }

      return new UikitDemoImageDisabledItemBinding(rootView, uikitDemoDisabledImage,
          uikitDemoDisabledText);
    }
    // Only reached through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UikitDemoImageDisabledItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and its return value is
    // unused, so bind searches all of parent's children, not only the new ones.
    inflater.inflate(R.layout.uikit_demo_image_disabled_item, parent);
    return bind(parent);
  }
}
