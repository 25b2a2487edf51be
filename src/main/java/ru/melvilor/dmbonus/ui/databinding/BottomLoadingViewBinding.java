/*
 * Wraps a FrameLayout-rooted layout and exposes two AppCompatButtons and a ProgressBar from it.
 * inflate creates the layout and passes its root to bind. bind looks up the three children by ID,
 * starting with the error button, and builds the holder. If a child is absent, it throws a
 * NullPointerException naming the first absent ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class BottomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton bottomLoadingViewButtonError;

  @NonNull
  public final AppCompatButton bottomLoadingViewButtonNext;

  @NonNull
  public final ProgressBar bottomLoadingViewProgress;

  private BottomLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton bottomLoadingViewButtonError,
      @NonNull AppCompatButton bottomLoadingViewButtonNext,
      @NonNull ProgressBar bottomLoadingViewProgress) {
    this.rootView = rootView;
    this.bottomLoadingViewButtonError = bottomLoadingViewButtonError;
    this.bottomLoadingViewButtonNext = bottomLoadingViewButtonNext;
    this.bottomLoadingViewProgress = bottomLoadingViewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is a detached view with default
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; attaching is
    // done separately so the returned view is never the parent.
    View root = inflater.inflate(R.layout.bottom_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view's ID, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.ViewIds.bottom_loading_view_button_error;
      AppCompatButton bottomLoadingViewButtonError = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingViewButtonError == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_loading_view_button_next;
      AppCompatButton bottomLoadingViewButtonNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingViewButtonNext == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_loading_view_progress;
      ProgressBar bottomLoadingViewProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomLoadingViewProgress == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-ID error.
      return new BottomLoadingViewBinding((FrameLayout) rootView, bottomLoadingViewButtonError,
          bottomLoadingViewButtonNext, bottomLoadingViewProgress);
    }
    // The message carries the resource's full name, so the missing ID can be matched to the layout
    // without decoding the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
