/*
 * Binds a video playback control panel under a FrameLayout root: duration and position text views,
 * a play/pause image, a media3 DefaultTimeBar, and fullscreen and mute buttons. The no-parent
 * inflate delegates to the three-argument inflate, which inflates detached, attaches the result to
 * the parent only on request, and binds the new root. The bind method resolves the six children in
 * a fixed order and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. A root that is not a FrameLayout fails the final cast.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewExoPlaybackControlBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can expose that type directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DmTextView exoDuration;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final DmTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView muteButton;

  private ViewExoPlaybackControlBinding(@NonNull FrameLayout rootView,
      @NonNull DmTextView exoDuration, @NonNull ImageView exoPlayPause,
      @NonNull DmTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView fullscreenButton, @NonNull ImageView muteButton) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.fullscreenButton = fullscreenButton;
    this.muteButton = muteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params; the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExoPlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The attach flag is passed as false and
    // handled on the next lines.
    View root = inflater.inflate(R.layout.view_exo_playback_control, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExoPlaybackControlBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Every lookup first stores its identifier in id, so a break carries the failing one out of
    // the block. If duration, play/pause and position are found but the time bar is not, the
    // message names R.id.exo_progress.
    missingId: {
      id = R.id.exo_duration;
      DmTextView exoDuration = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      DmTextView exoPosition = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // A view with this id must be a DefaultTimeBar; any other type throws ClassCastException
      // rather than the missing-view exception.
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      // Runs only once all six children have been found; the root cast to FrameLayout happens
      // last.
      return new ViewExoPlaybackControlBinding((FrameLayout) rootView, exoDuration, exoPlayPause,
          exoPosition, exoProgress, fullscreenButton, muteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
