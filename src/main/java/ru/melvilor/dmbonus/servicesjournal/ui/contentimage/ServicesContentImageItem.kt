/*
 * Describes an image list item. State carries its id, the image content, an optional click
 * callback and a trackable visibility state that defaults to ViewState.DefaultState, and View
 * binds that state.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentimage

import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentImage
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

internal class ServicesContentImageItem {

    data class State(
        val id: String,
        val item: ServicesContentImage,
        val onClick: ((State) -> Unit)? = null,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {
        /**
         * The list identifies the item by the id it is given, not by the image content.
         */
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
