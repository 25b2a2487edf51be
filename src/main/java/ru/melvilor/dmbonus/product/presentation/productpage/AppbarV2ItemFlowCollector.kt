package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

internal class AppbarV2ItemFlowCollector(
    private val flow: Flow<AppbarV2Item.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(AppbarV2ItemEmitter(fragment))
    }
}
