/*
 * Describes a question-review list row: State carries the question, its display text and counts,
 * and the click callbacks, and View binds it.
 */
package ru.melvilor.dmbonus.ui.questionreview

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question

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
        val onClick: (question: Question) -> Unit,
        val question: Question,
        val needShowProduct: Boolean,
        val onProductClick: ((sku: String) -> Unit)? = null
    ) : RecyclerItem {
        override fun provideId(): String = id

        /**
         * Data-class equality includes the onClick and onProductClick lambdas, so rows rebuilt
         * with new lambda instances do not count as unchanged.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
