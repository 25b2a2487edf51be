package ru.melvilor.dmbonus.gallerypage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;

public final class GalleryVideoItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VideoPlayerItemView videoPlayer;

    /**
     * Both views are non-null and set only here. getRoot returns the ConstraintLayout.
     */
    public GalleryVideoItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull VideoPlayerItemView videoPlayerItemView) {
        this.rootView = constraintLayout;
        this.videoPlayer = videoPlayerItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
