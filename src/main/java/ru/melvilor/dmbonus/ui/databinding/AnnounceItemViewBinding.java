/*
 * Inflates announce_item_view and exposes its icon and three DmTextView children through final
 * fields. The inflate overloads hand the inflated root to bind, which checks that all four
 * children exist before building the binding and otherwise throws, naming the first absent id.
 * container is the root ConstraintLayout itself, so it and getRoot() are one object.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class AnnounceItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView announceItemAction1;

  @NonNull
  public final ImageView announceItemIcon;

  @NonNull
  public final DmTextView announceItemSubtitle;

  @NonNull
  public final DmTextView announceItemTitle;

  @NonNull
  public final ConstraintLayout container;

  private AnnounceItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView announceItemAction1, @NonNull ImageView announceItemIcon,
      @NonNull DmTextView announceItemSubtitle, @NonNull DmTextView announceItemTitle,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.announceItemAction1 = announceItemAction1;
    this.announceItemIcon = announceItemIcon;
    this.announceItemSubtitle = announceItemSubtitle;
    this.announceItemTitle = announceItemTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnounceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes have nothing to resolve against and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnounceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is done by hand below so that bind
    // always receives the inflated root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.announce_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnounceItemViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.announce_item_action1;
      // Lookups run in this order, and the first null result decides which id the exception
      // reports. For example, if both icon and title are missing, only announce_item_icon is
      // named.
      DmTextView announceItemAction1 = ViewBindings.findChildViewById(rootView, id);
      if (announceItemAction1 == null) {
        break missingId;
      }

      id = R.id.announce_item_icon;
      ImageView announceItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (announceItemIcon == null) {
        break missingId;
      }

      id = R.id.announce_item_subtitle;
      DmTextView announceItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (announceItemSubtitle == null) {
        break missingId;
      }

      id = R.id.announce_item_title;
      DmTextView announceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (announceItemTitle == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root of another type raises ClassCastException
      // only once every child has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AnnounceItemViewBinding((ConstraintLayout) rootView, announceItemAction1,
          announceItemIcon, announceItemSubtitle, announceItemTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
