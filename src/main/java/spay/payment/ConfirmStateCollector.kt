/*
 * Collects confirmation parameters from a flow and copies each value's banners, HTML flag,
 * content-flipper flag and biometric-start flag into the banner source.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfirmStateCollector(
    private val flow: Flow<ConfirmParamsSuccess>,
    private val source: BannerSource
) : FlowCollector<ConfirmParamsSuccess> {

    override suspend fun emit(value: ConfirmParamsSuccess) {
        source.setBanners(value.bannerPayload)
        source.isContentHtml(value.isContentHtml)
        source.hasContentFlipper(value.showContentFlipper)
        source.toggleStatus(value.needToStartBiometric)
    }

    /**
     * Suspends until the flow completes, with this object as the collector, so emit runs once per
     * value.
     */
    suspend fun collectStates() {
        flow.collect(this)
    }
}
