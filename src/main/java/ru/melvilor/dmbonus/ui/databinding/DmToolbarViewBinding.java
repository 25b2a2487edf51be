/*
 * Binds the thirteen child views of dm_toolbar_view, whose root must be a LinearLayout. These
 * views include several right-side image buttons, text buttons, a search field and the title and
 * subtitle inside a title holder. Unlike the other bindings, inflate creates a separate root,
 * optionally adds it to a parent, and binds that root, so getRoot returns the toolbar's own
 * LinearLayout. bind finds every child under the root and throws a NullPointerException naming the
 * first missing id before it casts the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class DmToolbarViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can hand callers the toolbar root without a cast; bind
   * makes that cast when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonIconItemView dmToolbarBadgeHolder;

  @NonNull
  public final ImageView dmToolbarImg;

  @NonNull
  public final ImageView dmToolbarLeft;

  @NonNull
  public final ImageView dmToolbarRight;

  @NonNull
  public final ImageView dmToolbarRight2;

  @NonNull
  public final ImageView dmToolbarRight3;

  @NonNull
  public final ButtonIconItemView dmToolbarRightButtonIcon;

  @NonNull
  public final DmTextView dmToolbarRightTextButton;

  @NonNull
  public final TextFieldItemView dmToolbarSearch;

  @NonNull
  public final DmTextView dmToolbarSubtitle;

  @NonNull
  public final DmTextView dmToolbarTextButton;

  @NonNull
  public final DmTextView dmToolbarTitle;

  @NonNull
  public final LinearLayout dmToolbarTitleHolder;

  private DmToolbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIconItemView dmToolbarBadgeHolder, @NonNull ImageView dmToolbarImg,
      @NonNull ImageView dmToolbarLeft, @NonNull ImageView dmToolbarRight,
      @NonNull ImageView dmToolbarRight2, @NonNull ImageView dmToolbarRight3,
      @NonNull ButtonIconItemView dmToolbarRightButtonIcon,
      @NonNull DmTextView dmToolbarRightTextButton, @NonNull TextFieldItemView dmToolbarSearch,
      @NonNull DmTextView dmToolbarSubtitle, @NonNull DmTextView dmToolbarTextButton,
      @NonNull DmTextView dmToolbarTitle, @NonNull LinearLayout dmToolbarTitleHolder) {
    this.rootView = rootView;
    this.dmToolbarBadgeHolder = dmToolbarBadgeHolder;
    this.dmToolbarImg = dmToolbarImg;
    this.dmToolbarLeft = dmToolbarLeft;
    this.dmToolbarRight = dmToolbarRight;
    this.dmToolbarRight2 = dmToolbarRight2;
    this.dmToolbarRight3 = dmToolbarRight3;
    this.dmToolbarRightButtonIcon = dmToolbarRightButtonIcon;
    this.dmToolbarRightTextButton = dmToolbarRightTextButton;
    this.dmToolbarSearch = dmToolbarSearch;
    this.dmToolbarSubtitle = dmToolbarSubtitle;
    this.dmToolbarTextButton = dmToolbarTextButton;
    this.dmToolbarTitle = dmToolbarTitle;
    this.dmToolbarTitleHolder = dmToolbarTitleHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent, when given, for layout parameters and
    // returns the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.dm_toolbar_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new root, not parent, so the lookups search only this toolbar's views.
    return bind(root);
  }

  @NonNull
  public static DmToolbarViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break, the message can name the view
    // that could not be found.
    int id;
    missingId: {
      // All thirteen lookups follow this fixed order and stop at the first null, so when several
      // views are missing only the earliest one in this list is reported.
      id = R.id.dm_toolbar_badge_holder;
      ButtonIconItemView dmToolbarBadgeHolder = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarBadgeHolder == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_img;
      ImageView dmToolbarImg = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarImg == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_left;
      ImageView dmToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarLeft == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_right;
      ImageView dmToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarRight == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_right2;
      ImageView dmToolbarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarRight2 == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_right3;
      ImageView dmToolbarRight3 = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarRight3 == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_right_button_icon;
      ButtonIconItemView dmToolbarRightButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarRightButtonIcon == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_right_text_button;
      DmTextView dmToolbarRightTextButton = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarRightTextButton == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_search;
      TextFieldItemView dmToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarSearch == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_subtitle;
      DmTextView dmToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_text_button;
      DmTextView dmToolbarTextButton = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarTextButton == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_title;
      DmTextView dmToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dm_toolbar_title_holder;
      LinearLayout dmToolbarTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (dmToolbarTitleHolder == null) {
        break missingId;
      }

      // The cast happens only after all children were found, so a root that is not a LinearLayout
      // fails here with a ClassCastException rather than with the missing-view message.
      return new DmToolbarViewBinding((LinearLayout) rootView, dmToolbarBadgeHolder, dmToolbarImg,
          dmToolbarLeft, dmToolbarRight, dmToolbarRight2, dmToolbarRight3, dmToolbarRightButtonIcon,
          dmToolbarRightTextButton, dmToolbarSearch, dmToolbarSubtitle, dmToolbarTextButton,
          dmToolbarTitle, dmToolbarTitleHolder);
    }
    // Example: if the layout lacks dm_toolbar_search, the first eight lookups succeed, id holds
    // dm_toolbar_search, and the message ends with its package:id/dm_toolbar_search name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
