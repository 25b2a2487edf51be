/*
 * Describes one media thumbnail in a review list, carrying either a remote url or a local uri,
 * plus a flag for video. The nested View interface lets a view render a State through bindState.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media

import android.net.Uri
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionPhotoData

class NewReviewsMediaRecyclerItem {
    data class State(
            val id: String,
            val onMediaClick: ((State) -> Unit)? = null,
            val imageUri: Uri? = null,
            val imageUrl: String? = null,
            val mediaPosition: Int,
            val reviewItem: Review? = null,
            val questionPhotoData: QuestionPhotoData? = null,
            val isVideo: Boolean = false
    ) : RecyclerItem {
        /**
         * The identity reported to the list is the id field, so two states built with the same id
         * report the same identity.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
