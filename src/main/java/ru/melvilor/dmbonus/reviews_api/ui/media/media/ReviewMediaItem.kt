/*
 * Models one media attachment in a review list: an immutable State implementing RecyclerItem holds
 * the media source, upload ids, request status, progress, size, design and click callbacks, and a
 * View draws it through bindState.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media.media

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

    /**
     * Only id and design are required; the rest default to an idle item with no media, zero
     * progress, 104 dp height and full width.
     */
    data class State(
        val id: String,
        val onItemDeleteClick: ((State) -> Unit)? = null,
        val onItemMediaClick: ((State) -> Unit)? = null,
        val onItemRetryClick: ((Uri?, File?) -> Unit)? = null,
        val mediaUri: Uri? = null,
        val imageUploadId: String? = null,
        val videoUploadId: String? = null,
        val requestState: RequestState = RequestState.Idle,
        val file: File? = null,
        val height: ViewDimension = ViewDimension.Dp(104),
        val width: ViewDimension = ViewDimension.MatchParent,
        val design: Design,
        val currentProgress: Long = 0L,
        val videoPreview: Bitmap? = null,
        val sourceUri: Uri? = null
    ): RecyclerItem {
        override fun withView(): Class<*>? = null
        /**
         * The item's identity comes only from id, not from the other fields.
         */
        override fun provideId(): String = id

        /**
         * Being sealed with two objects, Design lets a when cover every case without an else
         * branch.
         */
        sealed interface Design {
            object Version1: Design
            object Version2: Design
        }
    }
}
