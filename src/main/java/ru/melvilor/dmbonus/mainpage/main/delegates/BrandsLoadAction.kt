/*
 * Loads brands by passing the owner's brands block, screens and source UUID to its load method.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class BrandsLoadAction(private val owner: BrandsDelegate) {
    suspend operator fun invoke() {
        owner.load(
            owner.brands as BlocksData.BlockData.Brands,
            owner.screens,
            owner.sourceUuid
        )
    }
}
