package ru.melvilor.dmbonus.mapper.main

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem

import ru.melvilor.dmbonus.utils.BasketPadding

class MainListProgressMapper {

    companion object {
        /**
         * Applied to both top and bottom around the progress item, with no horizontal padding.
         */
        private const val PROGRESS_VERTICAL_PADDING_DP = 56f
    }

    fun getProgress(): ProgressSimpleItem.State {
        // The id is the constant "progress", so every call yields an item with the same id.
        return ProgressSimpleItem.State(
            id = "progress",
            outerContentPadding = BasketPadding(
                start = 0f,
                top = PROGRESS_VERTICAL_PADDING_DP,
                end = 0f,
                bottom = PROGRESS_VERTICAL_PADDING_DP
            ),
            progressState = RequestState.Progress()
        )
    }
}
