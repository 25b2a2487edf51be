/*
 * Looks up the fullscreen button inside the host's player view on every call, so it returns null
 * if that view has no element with that id.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.zoo.R;

public final class FullscreenButtonProvider implements Function0<ImageView> {

    public final ReviewVideoMedia host;

    public FullscreenButtonProvider(ReviewVideoMedia reviewMedia) {
        this.host = reviewMedia;
    }

    @Override
    public final ImageView invoke() {
        return this.host.videoBinding.player.findViewById(R.id.fullscreen_button);
    }
}
