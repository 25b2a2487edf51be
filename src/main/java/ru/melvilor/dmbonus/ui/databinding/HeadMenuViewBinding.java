/*
 * Binds a header menu layout rooted in a FrameLayout, giving typed references to its badge,
 * background image, icon, headMenuViewSoon image, interval title view and the root frame. The two
 * inflate overloads differ only in whether a parent supplies layout parameters and receives the
 * view; both end in bind. bind resolves five children by id and returns a binding only when all of
 * them exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.interval.IntervalTextItemView;

public final class HeadMenuViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeItemView headMenuBadgeView;

  @NonNull
  public final ImageView headMenuViewBgImage;

  @NonNull
  public final ImageView headMenuViewIcon;

  @NonNull
  public final FrameLayout headMenuViewRoot;

  @NonNull
  public final AppCompatImageView headMenuViewSoon;

  @NonNull
  public final IntervalTextItemView headMenuViewTitle;

  private HeadMenuViewBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeItemView headMenuBadgeView, @NonNull ImageView headMenuViewBgImage,
      @NonNull ImageView headMenuViewIcon, @NonNull FrameLayout headMenuViewRoot,
      @NonNull AppCompatImageView headMenuViewSoon,
      @NonNull IntervalTextItemView headMenuViewTitle) {
    this.rootView = rootView;
    this.headMenuBadgeView = headMenuBadgeView;
    this.headMenuViewBgImage = headMenuViewBgImage;
    this.headMenuViewIcon = headMenuViewIcon;
    this.headMenuViewRoot = headMenuViewRoot;
    this.headMenuViewSoon = headMenuViewSoon;
    this.headMenuViewTitle = headMenuViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout parameters.
    // The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_menu_view, parent, false);
    // The root is added to parent by hand after inflating with attachToRoot false, so the returned
    // root stays the FrameLayout itself. Parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadMenuViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_menu_badge_view;
      BadgeItemView headMenuBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (headMenuBadgeView == null) {
        break missingId;
      }

      id = R.id.head_menu_view_bg_image;
      ImageView headMenuViewBgImage = ViewBindings.findChildViewById(rootView, id);
      if (headMenuViewBgImage == null) {
        break missingId;
      }

      id = R.id.head_menu_view_icon;
      ImageView headMenuViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (headMenuViewIcon == null) {
        break missingId;
      }

      // headMenuViewRoot is the root itself rather than a looked-up child, so it is the same
      // object getRoot returns. The cast fails if the root is not a FrameLayout.
      FrameLayout headMenuViewRoot = (FrameLayout) rootView;

      id = R.id.head_menu_view_soon;
      AppCompatImageView headMenuViewSoon = ViewBindings.findChildViewById(rootView, id);
      if (headMenuViewSoon == null) {
        break missingId;
      }

      id = R.id.head_menu_view_title;
      IntervalTextItemView headMenuViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headMenuViewTitle == null) {
        break missingId;
      }

      return new HeadMenuViewBinding((FrameLayout) rootView, headMenuBadgeView, headMenuViewBgImage,
          headMenuViewIcon, headMenuViewRoot, headMenuViewSoon, headMenuViewTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
