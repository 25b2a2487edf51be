/*
 * Supplies the loading placeholder for the main list: a simple progress item with a fixed id and
 * an in-progress request state.
 */
package ru.melvilor.dmbonus.mapper.main

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem

class MainListProgressMapper {

    companion object {
        private const val PROGRESS_VERTICAL_PADDING_DP = 56f
    }

    fun getProgress(): ProgressSimpleItem.State {
        return ProgressSimpleItem.State(
            id = "progress",
            dmPadding = DpRect(
                left = 0.dp,
                top = PROGRESS_VERTICAL_PADDING_DP.dp,
                right = 0.dp,
                bottom = PROGRESS_VERTICAL_PADDING_DP.dp
            ),
            requestState = RequestState.Progress()
        )
    }
}
