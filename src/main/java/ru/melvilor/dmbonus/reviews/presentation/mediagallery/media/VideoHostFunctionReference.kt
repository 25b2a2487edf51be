/*
 * A no-argument callback that calls preparePlayer on the host when invoked.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

class VideoHostFunctionReference(
    val host: ReviewVideoMedia
) : () -> Unit {

    override fun invoke() {
        host.preparePlayer()
    }

}
