package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia

import android.net.Uri

import com.melvilor.recycli.adapters.RecyclerItem

import java.io.File

import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionPhotoData
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * RecyclerItem для загрузки фото или видео
 */
class NewReviewsMediaRecyclerItem {

    data class State(
        val id: String,
        val showDelete: Boolean,
        val onDeleteClicked: ((state: State) -> Unit)? = null,
        val onMediaClick: ((state: State) -> Unit)? = null,
        val retryClicked: ((Uri, File) -> Unit)? = null, // клик на ретрай медиа
        val imageUri: Uri? = null,
        val imageUrl: String? = null, // url для отображения уже загруженной фотки
        val uploadId: String?, // для понимания что фотка уже загружена и мы имеем id
        val requestState: RequestState = RequestState.Idle, // для понимания что за статус мы имеет при загрузке
        val mediaPosition: Int, // порядок медиа для отзыва
        val reviewItem: NewReview?,
        val file: File? = null,
        val questionPhotoData: QuestionPhotoData? = null, // медиа для вопроса (мб фото мб видео)
        val isVideo: Boolean = false
    ) : RecyclerItem {

        /**
         * The id is the item key, so it should stay stable for the same media across rebuilds.
         */
        override fun provideId(): String = id

        /**
         * Equality includes the callback lambdas, which compare by reference, so a newly created
         * lambda makes otherwise equal states differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out View>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
