/*
 * Pairs the answers-header recycler item state, which carries the count text, click callback and
 * margin flag, with the view contract that binds it.
 */
package ru.melvilor.dmbonus.reviews.ui.allanswerheader

import com.melvilor.recycli.adapters.RecyclerItem

class AllAnswerHeaderSortItem {

    data class State(
        var id: String,
        val answerCount: String,
        val onClick: () -> Unit,
        val isReviewsWithoutDislikesEnabled: Boolean,
    ): RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
