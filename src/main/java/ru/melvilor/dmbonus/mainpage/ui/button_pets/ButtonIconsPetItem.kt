/*
 * Describes a pet button item: the view contract that binds a State of id, label, image, optional
 * payload and click callback.
 */
package ru.melvilor.dmbonus.mainpage.ui.button_pets

import ru.melvilor.dmbonus.uikit.base.ImageState

class ButtonIconsPetItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val text: String,
        val imageState: ImageState,
        val data: Any? = null,
        val onClick: (() -> Unit)? = null
    )
}
