/*
 * Builds the loading placeholder for the payment block: a fixed-width title shimmer and a taller
 * shimmer below it, wrapped into one container under the caller's id. The held navWebView is read
 * by OpenBlankWebViewAction, and the other constructor values are kept alongside it.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R

class PaymentShimmerMapper(
    val paymentVariantsMapper: PaymentVariantsMapper,
    val resManager: ResourceProvider,
    val helperMapper: RecyclerContainerMapper,
    val buildConfigProvider: BuildConfigProvider,
    val navWebView: WebViewOpener
) {

    /**
     * Returns a one-element list: the container holding both shimmers, keyed by provideId.
     */
    fun buildShimmerList(provideId:String): List<RecyclerItem> {
        // Starts from an empty list and copies it into a mutable one, which the inner run fills.
        return listOf<RecyclerItem>().run {
            toMutableList().run {
                add(
                    ShimmerItem.State(
                        "payment_title_shimmer",
                        DimensionUtils.dpToPx(344.dp),
                        DimensionUtils.dpToPx(24.dp),
                        R.color.base_light3,
                        DpRectPresets.presetRect028,
                        spacing,
                        null
                    )
                )

                // The second shimmer passes -1 as its width, unlike the 344 dp title, and has a
                // 156 dp height.
                add(
                    ShimmerItem.State(
                        "payment_shimmer",
                        -1,
                        DimensionUtils.dpToPx(156.dp),
                        R.color.base_light3,
                        DpRectPresets.presetRect001,
                        spacing,
                        null
                    )
                )
                // run returns its last expression, so without this the block would yield add's
                // Boolean and let would not receive the list.
                this
            }.let {
                helperMapper.createContainer(provideId, it)
            }
        }
    }

    companion object {
        /**
         * 4 dp, matching the spacing of the other mappers in this package.
         */
        val spacing = 4.dp
    }

}
