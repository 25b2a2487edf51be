package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem

/**
 * Routes media clicks from rebuilt review rows to the view model's delegate, with the receiver
 * cast to PublishedReviewsViewModel. (A bound reference to its onMediaClick spelled out; arity,
 * owner, name, signature and flags describe that reference.)
 */
class MediaClickFunctionReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<NewReviewsMediaRecyclerItem.State, Unit> {

    /**
     * A click whose state has no reviewItem is ignored.
     */
    override fun invoke(state: NewReviewsMediaRecyclerItem.State) {
        (receiver as PublishedReviewsViewModel).reviewsDelegate.showReviewMedia(
            (state.reviewItem ?: return),
            state.mediaPosition
        )

    }
}
