/*
 * Looks up one discount block by id and, on a zoo build, launches a pet load for it in the owner's
 * delegate scope.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class RefreshDiscountJob(
    private val owner: ZooViewModel,
    private val blockId: Int
) {
    fun run() {
        val discount = owner.discountsById[blockId] as BlocksData.BlockData.NewWithDiscount
        owner.discountsById[discount.id] = discount
        owner.delegateScope.launch {
            // Checked inside the coroutine, so the launch happens on every build.
            if (BuildConfigChecks.isZooBuild(owner.buildConfigProvider)) {
                owner.loadPets(discount)
            }
        }
    }
}
