/*
 * Binds the app bar layout's nine child views into final fields of one object. These include an
 * image, icon buttons, narrow buttons, a search field and a title. Both inflate overloads inflate
 * the layout detached and pass its root to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding or throws an exception naming the first id it could not find. The
 * root must be a ConstraintLayout because bind casts it. Callers reach the children through the
 * public fields and the container through getRoot.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class UikitAppbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageLoadingItemView appbarImg;

  @NonNull
  public final ButtonIconItemView appbarLeft;

  @NonNull
  public final ButtonNarrowItemView appbarLeftNarrow;

  @NonNull
  public final ButtonIconItemView appbarRight;

  @NonNull
  public final ButtonIconItemView appbarRight2;

  @NonNull
  public final ButtonIconItemView appbarRight3;

  @NonNull
  public final ButtonNarrowItemView appbarRightNarrow;

  @NonNull
  public final TextFieldItemView appbarSearch;

  @NonNull
  public final DmTextView appbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling it.
   */
  private UikitAppbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageLoadingItemView appbarImg, @NonNull ButtonIconItemView appbarLeft,
      @NonNull ButtonNarrowItemView appbarLeftNarrow, @NonNull ButtonIconItemView appbarRight,
      @NonNull ButtonIconItemView appbarRight2, @NonNull ButtonIconItemView appbarRight3,
      @NonNull ButtonNarrowItemView appbarRightNarrow, @NonNull TextFieldItemView appbarSearch,
      @NonNull DmTextView appbarTitle) {
    this.rootView = rootView;
    this.appbarImg = appbarImg;
    this.appbarLeft = appbarLeft;
    this.appbarLeftNarrow = appbarLeftNarrow;
    this.appbarRight = appbarRight;
    this.appbarRight2 = appbarRight2;
    this.appbarRight3 = appbarRight3;
    this.appbarRightNarrow = appbarRightNarrow;
    this.appbarSearch = appbarSearch;
    this.appbarTitle = appbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitAppbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. Layout params from the root's XML attributes are not
    // resolved against any container, and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitAppbarViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step. When attachToParent is true, parent must be non-null, or the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.uikit_appbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitAppbarViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the exception message reports.
    int id;
    // Each lookup below breaks out on null and skips the constructor call. If a view with the
    // right id has a different class, the cast fails with ClassCastException instead of reaching
    // the null check.
    missingId: {
      id = R.id.appbar_img;
      ImageLoadingItemView appbarImg = (ImageLoadingItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarImg == null) {
        break missingId;
      }

      id = R.id.appbar_left;
      ButtonIconItemView appbarLeft = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarLeft == null) {
        break missingId;
      }

      id = R.id.appbar_left_narrow;
      ButtonNarrowItemView appbarLeftNarrow = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarLeftNarrow == null) {
        break missingId;
      }

      id = R.id.appbar_right;
      ButtonIconItemView appbarRight = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarRight == null) {
        break missingId;
      }

      id = R.id.appbar_right2;
      ButtonIconItemView appbarRight2 = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarRight2 == null) {
        break missingId;
      }

      id = R.id.appbar_right3;
      ButtonIconItemView appbarRight3 = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarRight3 == null) {
        break missingId;
      }

      id = R.id.appbar_right_narrow;
      ButtonNarrowItemView appbarRightNarrow = (ButtonNarrowItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarRightNarrow == null) {
        break missingId;
      }

      id = R.id.appbar_search;
      TextFieldItemView appbarSearch = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
      if (appbarSearch == null) {
        break missingId;
      }

      id = R.id.appbar_title;
      DmTextView appbarTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, matching the declared type of
      // rootView and getRoot.
      return new UikitAppbarViewBinding((ConstraintLayout) rootView, appbarImg, appbarLeft,
          appbarLeftNarrow, appbarRight, appbarRight2, appbarRight3, appbarRightNarrow, appbarSearch,
          appbarTitle);
    }
    // getResourceName turns the id into its package:type/entry name. For example, if appbar_img
    // and appbar_left are found but appbar_left_narrow is not, id still holds
    // R.id.appbar_left_narrow and the message ends with id/appbar_left_narrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
