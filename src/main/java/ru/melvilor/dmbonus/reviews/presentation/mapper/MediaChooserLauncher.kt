/*
 * Opens the media chooser for a review being written, picking which sources to offer from the
 * media already held by the view model's media delegate.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewViewModel

class MediaChooserLauncher(private val holder: WriteReviewViewModel.CriteriaHolder): () -> Unit {
    override fun invoke() {
        val vm = holder.viewModel
        vm.mediaDelegate.let { mediaDelegate ->
            val enabledOptions =
                if (mediaDelegate.mediaItems.isNullOrEmpty() || mediaDelegate.mediaItems.none {
                        it.videoPreview != null
                    }) {
                    listOf(
                        MediaChooserOption.GALLERY_PHOTO,
                        MediaChooserOption.GALLERY_VIDEO,
                        MediaChooserOption.CAMERA)
                } else {
                    listOf(
                        MediaChooserOption.GALLERY_PHOTO,
                        MediaChooserOption.CAMERA)
                }
            // Passes null as the first chooser argument, so only the option list shapes the
            // chooser.
            mediaDelegate.navMediaChooser.open(
                MediaChooserArguments(null, enabledOptions)
            )
        }
    }
}
