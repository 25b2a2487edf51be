/*
 * Describes one media entry in a review's add-media list as immutable state that a view renders
 * through bindState. The state bundles id, optional click callbacks, upload ids, request state,
 * file, size, design variant, progress and a video preview, and acts as a RecyclerItem matched by
 * id and compared by full data equality.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media

import android.graphics.Bitmap
import android.net.Uri
import com.melvilor.recycli.adapters.RecyclerItem
import java.io.File
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension

class ReviewMediaItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val onItemDeleteClick: ((item: State) -> Unit)? = null,
        val onItemMediaClick: ((item: State) -> Unit)? = null,
        val onItemRetryClick: ((mediaUri: Uri, mediaFile: File?) -> Unit)? = null,
        val mediaUri: Uri? = null,
        val imageUploadId: String? = null,
        val videoUploadId: String? = null,
        val requestState: RequestState = RequestState.Idle,
        val file: File? = null,
        val height: ViewDimension = ViewDimension.Dp(104),
        val width: ViewDimension = ViewDimension.MatchParent,
        val design: Design,
        val currentProgress: Long = 0, // uses for set current loading progress
        val videoPreview: Bitmap? = null,
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        /**
         * Identity comes only from id, so two states sharing an id count as the same entry.
         */
        override fun provideId(): String = id

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality covers every property, callbacks and preview included, so a
            // progress change alone marks contents as changed.
            return this == other
        }

        sealed interface Design{
            object Version1: Design
            object Version2: Design
        }
    }
}
