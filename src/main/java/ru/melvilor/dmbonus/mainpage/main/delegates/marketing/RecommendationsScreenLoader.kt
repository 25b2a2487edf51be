package ru.melvilor.dmbonus.mainpage.main.delegates.marketing

import ru.melvilor.dmbonus.model.blocks.BlocksData

/**
 * Loads one recommendations block again, with the view model's current screen and source.
 */
class RecommendationsScreenLoader(
    private val viewModel: RecommendationsViewModel,
    private val recommendations: BlocksData.BlockData.Recommendations,
) {
    suspend operator fun invoke() {
        viewModel.loadBlock(recommendations)
    }
}
