/*
 * Callback that stores the latest reported playback position on the video player view model,
 * replacing the previous value on each call.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Video;

public final class VideoPositionUpdater implements Function2<Video, Float, Unit> {
    public final VideoPlayerViewModel viewModel;

    public VideoPositionUpdater(VideoPlayerViewModel videoPlayerViewModel) {
        this.viewModel = videoPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Video video, Float playbackSecond) {
        // Unboxing throws NullPointerException if playbackSecond is null.
        this.viewModel.playbackSecond = playbackSecond.floatValue();
        return Unit.INSTANCE;
    }
}
