package ru.melvilor.dmbonus.newchat.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;

/**
 * Holds the chat screen's views. All five references are set once in the constructor and never
 * reassigned.
 */
public final class ChatViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BigProgressErrorView progressError;

  @NonNull
  public final LoadingItemView loading;

  @NonNull
  public final AppBarItemView appBar;

  @NonNull
  public final WebView webView;

  public ChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigProgressErrorView progressError, @NonNull LoadingItemView loading,
      @NonNull AppBarItemView appBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressError = progressError;
    this.loading = loading;
    this.appBar = appBar;
    this.webView = webView;
  }

  /**
   * The root is the ConstraintLayout passed in as rootView, not any of the child views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
