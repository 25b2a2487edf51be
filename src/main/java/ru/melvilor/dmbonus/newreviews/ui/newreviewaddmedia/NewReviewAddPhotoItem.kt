/*
 * Defines a recycler row for adding a photo: State holds its id, padding and isStm flag, and a
 * View draws it through bindState.
 */
package ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.DpRectPresets.defaultDmPadding
import androidx.compose.ui.unit.DpRect

class NewReviewAddPhotoItem {

    data class State(
        val id: String,
        val dmPadding: DpRect = defaultDmPadding,
        val isStm: Boolean
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Data-class equality compares every State field, so a change to the padding or isStm
         * counts as new content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun withView(): Class<out View>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
