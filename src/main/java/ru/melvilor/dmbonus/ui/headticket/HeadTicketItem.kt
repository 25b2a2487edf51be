/*
 * Models one ticket entry in a recycler list. A colour Type and the display data and callbacks sit
 * in the immutable State, which a View receives through bindState.
 */
package ru.melvilor.dmbonus.ui.headticket

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.ViewUtils

class HeadTicketItem {

    enum class Type {
        GREEN_16,
        GRAY_16,
        ORANGE_16
    }

    data class State(
        val id: String,
        @DrawableRes val iconResId: Int,
        @StringRes val explainResId: Int,
        val clicked: () -> Unit,
        val type: Type,
        val window: String,
        val informView: ((android.view.View) -> Unit)? = null,
        val marginEnd: Int = ViewUtils.dpToPx(4f)
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: State)
    }

}
