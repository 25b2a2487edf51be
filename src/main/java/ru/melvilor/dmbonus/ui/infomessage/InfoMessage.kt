/*
 * Holds the display state for an info message and the contract a view implements to render it.
 */
package ru.melvilor.dmbonus.ui.infomessage

class InfoMessage {

    data class State(
        val image: Int = 0,
        val title: String? = null,
        val description: String? = null,
        val subdescription: String? = null,
    )

    interface View {

        fun bindState(state: State)

    }

}
