/*
 * Holds direct, final references to the chat screen's views: the root ConstraintLayout, an error
 * view, a loading item, the toolbar and the WebView. All five are set once in the constructor and
 * never reassigned, so callers reach each view through a field instead of looking it up by id.
 */
package ru.melvilor.dmbonus.newchat.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;

public final class ChatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BigProgressErrorView chatError;

  @NonNull
  public final LoadingItemView chatProgressItem;

  @NonNull
  public final AppBarItemView chatToolbar;

  @NonNull
  public final WebView chatWebview;

  public ChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigProgressErrorView chatError, @NonNull LoadingItemView chatProgressItem,
      @NonNull AppBarItemView chatToolbar, @NonNull WebView chatWebview) {
    this.rootView = rootView;
    this.chatError = chatError;
    this.chatProgressItem = chatProgressItem;
    this.chatToolbar = chatToolbar;
    this.chatWebview = chatWebview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The ConstraintLayout passed to the constructor serves as the root that gets attached to the
    // screen.
    return rootView;
  }
}
