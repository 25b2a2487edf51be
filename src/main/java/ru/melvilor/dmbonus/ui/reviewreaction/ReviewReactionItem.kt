/*
 * Defines the contract and state for a reaction chip. State holds the icon, the label, the colours
 * and whether a change should animate. It acts as a list item identified by its id, with no view
 * class supplied. An icon is either a static drawable or a raw animation resource.
 */
package ru.melvilor.dmbonus.ui.reviewreaction

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue

class ReviewReactionItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val icon: Icon,
        val text: String,
        val textColor: ColorValue,
        val backgroundColor: ColorValue,
        var animateStateChange: Boolean = false
    ) : RecyclerItem {

        interface Icon {
            data class Static(@DrawableRes val resId: Int) : Icon
            /**
             * The animated variant refers to a raw resource rather than a drawable.
             */
            data class Animated(@RawRes val resId: Int) : Icon
        }

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

    }

}
