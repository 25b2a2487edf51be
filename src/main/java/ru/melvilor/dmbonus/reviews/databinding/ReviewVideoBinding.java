package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import ru.melvilor.dmbonus.ui.ZoomablePlayerView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;

/**
 * Video counterpart of the media binding, also rooted in a ReviewMediaLayout. It adds a player,
 * preview, play and mute icons, a group and a frame.
 */
public final class ReviewVideoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView muteIcon;

    @NonNull
    public final ZoomablePlayerView player;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ReviewMediaLayout rootView;

    /**
     * imageView is the preview, imageView2 the play icon and imageView3 the mute icon. Swapping
     * them at a call site still compiles but binds the wrong view.
     */
    public ReviewVideoBinding(@NonNull ReviewMediaLayout reviewMediaLayout, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull ZoomablePlayerView zoomablePlayerView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull Group group2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView3) {
        this.rootView = reviewMediaLayout;
        this.progressError = bigProgressErrorView;
        this.player = zoomablePlayerView;
        this.previewImage = imageView;
        this.playIcon = imageView2;
        this.group = group2;
        this.frame = frameLayout;
        this.muteIcon = imageView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
