/*
 * Declares the help page contract: the state pairing an optional question with its request state,
 * and the view that renders it.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage

import ru.melvilor.dmbonus.model.bonus.Question
import ru.melvilor.dmbonus.ui.progresserror.RequestState

interface HelpPage {

    data class State(
        val question: Question? = null,
        val requestState: RequestState
    )

    interface View {

        fun bindState(state: State)
    }
}
