package ru.melvilor.dmbonus.uikit.pin.mylocation

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.ResizableState
import ru.melvilor.dmbonus.uikit.pin.PinItem

class PinMyLocationItem : PinItem {

    /**
     * Данные для точки геолокации пользователя
     *
     * @property id уникальный идентификатор для распознавания элемента в списке
     * @property size размеры точки геолокации пользователя
     */
    data class State(
        val id: String,
        val size: ResizableState = RE_32_32
    ) : RecyclerItem {
        /**
         * The id is this pin's identity in the list, so it must be unique among the items shown
         * together.
         */
        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
