/*
 * Binds the single video player view of the video_block_item_view layout to a typed field. inflate
 * adds the layout into the given parent and binds that parent; bind throws a NullPointerException
 * naming video_player when that view is absent.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;

public final class VideoBlockItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoPlayerItemView videoPlayer;

  private VideoBlockItemViewBinding(@NonNull View rootView,
      @NonNull VideoPlayerItemView videoPlayer) {
    // After inflate this is the caller's parent, since bind receives the parent rather than a view
    // created by the layout.
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.video_block_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoBlockItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player;
      // Cast to VideoPlayerItemView at this assignment, so a different view class under this id
      // throws ClassCastException.
      VideoPlayerItemView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoBlockItemViewBinding((View) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
