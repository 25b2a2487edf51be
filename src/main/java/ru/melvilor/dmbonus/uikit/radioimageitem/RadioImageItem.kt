/*
 * Holds the state of a selectable image tile in a list: selection, availability, an image-loading
 * state, a shape that defaults to SQUARE, and an optional click callback.
 */
package ru.melvilor.dmbonus.uikit.radioimageitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem

@UikitComponentVersion(version = "1.0")
class RadioImageItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val isSelected: Boolean,
        val availabilityState: AvailableState,
        val imageState: ImageLoadingItem.State,
        val shape: Shape = Shape.SQUARE,
        val onClickItem: (() -> Unit)? = null
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }

    enum class AvailableState {
        ENABLED, DISABLED, PARTLY_AVAILABLE
    }

    enum class Shape {
        SQUARE, VERTICAL_RECTANGLE, HORIZONTAL_RECTANGLE
    }
}
