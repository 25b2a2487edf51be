/*
 * Collects the banner state flow into the fragment's banner, suspending until the flow completes
 * or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

internal suspend fun Flow<BannerSimpleItem.State?>.collectZooBannerState(
    fragment: CategoryPageFragment
) = collect(ZooBannerStateCollector(fragment))
