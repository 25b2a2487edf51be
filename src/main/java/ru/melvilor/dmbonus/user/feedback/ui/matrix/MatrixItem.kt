/*
 * Holds recycler item state for a matrix question: rows and columns as id and label pairs, the
 * choice mode, and a callback given a row id and column id.
 */
package ru.melvilor.dmbonus.user.feedback.ui.matrix

import com.melvilor.recycli.adapters.RecyclerItem

class MatrixItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String = "",
        val questionId: String,
        val rows: List<Pair<String, String>>,
        val columns: List<Pair<String, String>>,
        val isSingleChoice: Boolean,
        val onItemSelected: (String, String) -> Unit
    ): RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
