package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.playeritem.VideoBlockItemView;
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;

/**
 * getRoot returns the VideoBlockItemView, and the player is reachable only through player. The
 * binding starts or releases no playback.
 */
public final class VideoBlockBinding implements ViewBinding {

    @NonNull
    public final VideoPlayerItemView player;

    @NonNull
    public final VideoBlockItemView rootView;

    public VideoBlockBinding(@NonNull VideoBlockItemView videoBlockItemView, @NonNull VideoPlayerItemView videoPlayerItemView) {
        this.rootView = videoBlockItemView;
        this.player = videoPlayerItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
