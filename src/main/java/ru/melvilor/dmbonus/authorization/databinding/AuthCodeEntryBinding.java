/*
 * Bundles the views of a CoordinatorLayout-rooted code-confirmation screen so callers reach them
 * as typed final fields. Every reference is supplied through the constructor, the class does no
 * view lookup, and getRoot simply returns the CoordinatorLayout.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItemView;

public final class AuthCodeEntryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * AppBarLayout container; the AppBarItemView in authConfirmCodeToolbarView is a separate field
   * of a different type.
   */
  @NonNull
  public final AppBarLayout authConfirmCodeAppbarView;

  /**
   * TextFieldCodeItemView, the only input view this binding carries.
   */
  @NonNull
  public final TextFieldCodeItemView authConfirmCodeFieldView;

  /**
   * A plain Android ProgressBar, not the ProgressFullView used by several other bindings in this
   * package.
   */
  @NonNull
  public final ProgressBar authConfirmCodeProgressView;

  @NonNull
  public final DmTextItemView authConfirmCodeRequestView;

  @NonNull
  public final DmTextItemView authConfirmCodeSubtitleView;

  @NonNull
  public final DmTextView authConfirmCodeTitleView;

  @NonNull
  public final AppBarItemView authConfirmCodeToolbarView;

  /**
   * authConfirmCodeRequestView and authConfirmCodeSubtitleView are both DmTextItemView, so only argument position distinguishes
   * them. authConfirmCodeTitleView is a DmTextView, a different type.
   */
  public AuthCodeEntryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout authConfirmCodeAppbarView,
      @NonNull TextFieldCodeItemView authConfirmCodeFieldView, @NonNull ProgressBar authConfirmCodeProgressView,
      @NonNull DmTextItemView authConfirmCodeRequestView, @NonNull DmTextItemView authConfirmCodeSubtitleView,
      @NonNull DmTextView authConfirmCodeTitleView, @NonNull AppBarItemView authConfirmCodeToolbarView) {
    this.rootView = rootView;
    this.authConfirmCodeAppbarView = authConfirmCodeAppbarView;
    this.authConfirmCodeFieldView = authConfirmCodeFieldView;
    this.authConfirmCodeProgressView = authConfirmCodeProgressView;
    this.authConfirmCodeRequestView = authConfirmCodeRequestView;
    this.authConfirmCodeSubtitleView = authConfirmCodeSubtitleView;
    this.authConfirmCodeTitleView = authConfirmCodeTitleView;
    this.authConfirmCodeToolbarView = authConfirmCodeToolbarView;
  }

  /**
   * Returns the CoordinatorLayout root typed as View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
