/*
 * Maps a LoadState to the RequestState that bindState takes, using default Progress and Error
 * values.
 */
package ru.melvilor.dmbonus.ui.progresserror

import ru.melvilor.dmbonus.model.LoadState

fun LoadState.toRequestState(): RequestState {
    return when (this) {
        LoadState.IDLE -> {
            RequestState.Idle
        }

        LoadState.PROGRESS -> {
            RequestState.Progress()
        }

        LoadState.ERROR -> {
            RequestState.Error()
        }

        else -> {
            // Any other LoadState value is treated as Idle.
            RequestState.Idle
        }
    }
}
