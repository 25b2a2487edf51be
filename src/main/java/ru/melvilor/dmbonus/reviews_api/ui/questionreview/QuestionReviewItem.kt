/*
 * Holds the data for one question row in a reviews list: a title with its line limit, the answer
 * count and label, likes, an optional main answer and origin, and the Question itself, which
 * onClick receives. It also carries a needShowProduct flag and an onProductClick callback that
 * takes a String and defaults to null. provideId returns the given id.
 */
package ru.melvilor.dmbonus.reviews_api.ui.questionreview

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.utils.DpRectPresets

class QuestionReviewItem {
    data class State(
        val id: String,
        val title: String,
        val titleMaxLines: Int,
        val answersCount: Long,
        val answersText: String,
        val likesCount: Int,
        val mainAnswer: String?,
        val origin: String?,
        val onClick: (Question) -> Unit,
        val question: Question,
        val needShowProduct: Boolean,
        val onProductClick: ((String) -> Unit)? = null,
        val margins: DpRect = DpRectPresets.presetRect090,
        val idReviewsWithoutDislikesEnabled: Boolean
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
