/*
 * Loads the page-constructor blocks for a page and picks which of the two returned block sets to
 * keep, based on an experiment flag. loadBlocks stores the chosen list in blocks, which callers
 * can read afterwards, and also returns it.
 */
package ru.melvilor.dmbonus.pageconstructor.delegate

import ru.melvilor.dmbonus.domain.pageconstructor.RepositoryHolder
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock

class PageConstructorBlocksDelegate(
    private val getPageConstructorBlocksInteractor: RepositoryHolder,
    private val pageConstructorBlocksExperimentDelegate: PageConstructorBlocksExperimentDelegate
) {

    var blocks: List<PageConstructorBlock>? = null
        private set

    /**
     * Each call overwrites blocks with the latest result.
     */
    suspend fun loadBlocks(pageId: String, isPreview: Boolean): List<PageConstructorBlock>? {
        val blocksResult = getPageConstructorBlocksInteractor.repository.load(pageId, isPreview)
        val experimentName = blocksResult.experimentName
        blocks =
            if (experimentName != null) {
                // Experiment variant 1 uses the second block set, falling back to the first one
                when (pageConstructorBlocksExperimentDelegate.feature.getIntValue(experimentName)) {
                    // Any flag value other than 1, including the default, keeps the first set.
                    1 -> blocksResult.blocksSecond ?: blocksResult.blocksFirst
                    else -> blocksResult.blocksFirst
                }
            } else {
                blocksResult.blocksFirst
            }
        return blocks
    }

}
