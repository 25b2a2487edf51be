/*
 * Defines a recycler list entry for the add-photo block of a new review, whose State carries its
 * id, its outer spacing and the isStm flag that a View renders through bindState.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class NewReviewAddPhotoItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val dmPadding: DpRect = Dimens2.DefaultPadding,
        val isStm: Boolean
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

}
