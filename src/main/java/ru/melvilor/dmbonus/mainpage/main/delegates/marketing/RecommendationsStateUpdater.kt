package ru.melvilor.dmbonus.mainpage.main.delegates.marketing

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Maps a block's last loaded shelf again (after the goods changed) and publishes it to the
 * block's flow, without loading it again.
 */
class RecommendationsStateUpdater(
    private val viewModel: RecommendationsViewModel,
    private val result: Result2<RecommendShelfState>,
    private val recommendations: BlocksData.BlockData.Recommendations,
) {
    suspend operator fun invoke() {
        viewModel.emitItemState(recommendations, result)
    }
}
