/*
 * View binding that holds the root ConstraintLayout and the video player view of an inflated video
 * item layout. getRoot returns that layout.
 */
package ru.melvilor.dmbonus.gallerypage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class GalleryVideoItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VideoPlayerItemView videoPlayer;

    /**
     * Both views are stored as passed; bind is the usual way to obtain them from an inflated view.
     */
    public GalleryVideoItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull VideoPlayerItemView videoPlayerItemView) {
        this.rootView = constraintLayout;
        this.videoPlayer = videoPlayerItemView;
    }

    /**
     * Binds an inflated fragment_gallery_video_player: its root and its video_player view.
     */
    @NonNull
    public static GalleryVideoItemBinding bind(@NonNull View view) {
        // The passed view must itself be the ConstraintLayout root, or the cast throws
        // ClassCastException.
        return new GalleryVideoItemBinding((ConstraintLayout) view, view.findViewById(R.id.video_player));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
