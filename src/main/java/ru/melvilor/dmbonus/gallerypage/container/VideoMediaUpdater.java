/*
 * Callback that copies one MediaWrap's video and picture URL into the gallery view model and then
 * rebuilds the thumbnails.
 */
package ru.melvilor.dmbonus.gallerypage.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap;

public final class VideoMediaUpdater implements Function0<Unit> {
    public final MediaWrap media;
    public final GalleryPageViewModel viewModel;

    public VideoMediaUpdater(GalleryPageViewModel viewModel, MediaWrap media) {
        this.viewModel = viewModel;
        this.media = media;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MediaWrap mediaWrap = this.media;
        this.viewModel.setVideo(mediaWrap.getVideo());
        this.viewModel.setPictureUrl(mediaWrap.getPictureUrl());
        // The rebuild runs last, so it sees both new values set above.
        this.viewModel.rebuildThumbs();
        return Unit.INSTANCE;
    }
}
