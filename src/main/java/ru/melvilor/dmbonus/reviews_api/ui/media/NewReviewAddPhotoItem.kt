package ru.melvilor.dmbonus.reviews_api.ui.media

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2

class NewReviewAddPhotoItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * id is returned by provideId and identifies the item; isStm chooses which child view is
     * visible.
     */
    data class State(
        val id: String,
        val dmPadding: l = Dimens2.DefaultPadding,
        val isStm: Boolean
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

}
