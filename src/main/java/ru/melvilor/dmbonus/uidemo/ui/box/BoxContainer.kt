/*
 * Declares the state of a container item that holds a list of child recycler items, along with a
 * height mode, a gravity and a background colour. By default the container is transparent, matches
 * its parent, has no gravity and holds no children.
 */
package ru.melvilor.dmbonus.uidemo.ui.box

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class BoxContainer {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val heightMode: HeightMode = HeightMode.MatchParent,
        val gravity: Gravity = Gravity.NO_GRAVITY,
        val backgroundColor: ColorValue = ColorToken.transparent,
        val content: List<RecyclerItem> = emptyList()
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    /**
     * Only Fixed carries data, an explicit dp height; the other two modes are singletons.
     */
    sealed class HeightMode {
        object WrapContent : HeightMode()
        object MatchParent : HeightMode()
        data class Fixed(val height: ViewDimension.Dp) : HeightMode()
    }

    enum class Gravity {

        CENTER_VERTICAL,

        BOTTOM,

        TOP,

        NO_GRAVITY,

        TOP_CENTER,

        BOTTOM_CENTER,

        CENTER_HORIZONTAL,

        LEFT_CENTER,

        RIGHT_CENTER,

        CENTER
    }
}
