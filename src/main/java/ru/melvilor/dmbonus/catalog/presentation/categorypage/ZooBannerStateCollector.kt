/*
 * Drives the category page banner from a stream of nullable states: null hides the banner, and a
 * non-null state shows it and binds it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

internal class ZooBannerStateCollector(
    private val fragment: CategoryPageFragment
) : FlowCollector<BannerSimpleItem.State?> {

    override suspend fun emit(value: BannerSimpleItem.State?) {
        // The binding is read from the fragment on each emission rather than cached.
        with(fragment.binding) {
            bannerView.visibility = value?.let { View.VISIBLE } ?: View.GONE
            if (value != null) {
                bannerView.bindState(value)
            }
        }
    }
}
