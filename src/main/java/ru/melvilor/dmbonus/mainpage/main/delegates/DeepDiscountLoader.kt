/*
 * Collects the repository's catalog id flow, so each new id triggers a goods load for the given
 * deep discount block through DeepDiscountCollector.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class DeepDiscountLoader(
    private val presenter: DeepDiscountBlockDelegate,
    private val discount: BlocksData.BlockData.DeepDiscount
) {
    suspend operator fun invoke() {
        val flow = presenter.deepDiscountInteractor.repository.catalogIdFlow()
        flow.collect(DeepDiscountCollector(presenter, discount))
    }
}
