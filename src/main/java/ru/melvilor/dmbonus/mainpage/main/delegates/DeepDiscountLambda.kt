/*
 * Re-runs updateDeepDiscount with the delegate's stored block, screen and source uuid.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

internal suspend fun DeepDiscountBlockDelegate.runDeepDiscountUpdate() {
    val data = deepDiscount as BlocksData.BlockData.DeepDiscount
    updateDeepDiscount(data, screens, sourceUuid)
}
