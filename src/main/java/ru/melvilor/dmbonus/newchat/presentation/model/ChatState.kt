/*
 * The chat screen's states: idle, a loaded session URL (which may be null), or an error view.
 */
package ru.melvilor.dmbonus.newchat.presentation.model

import ru.melvilor.dmbonus.ui.progresserror.RequestState

sealed class ChatState {
    object Idle : ChatState()
    data class Success(val chatSessionUrl: String?) : ChatState()
    data class Error(val errorViewState: RequestState.Error) : ChatState()
}
