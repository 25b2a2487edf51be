/*
 * Greys out or restores storeTypeView and posTypeView for each Boolean the flow emits. An option
 * is shown as active only when the flag is true and the fragment's view model reports that
 * delivery type as available. Otherwise it fades to 0.4 alpha, stops taking clicks and has its
 * first compound drawable turned grey. Null views are skipped.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Changes visuals of delivery options
 */
class DeliveryTypeCollector<T>(
    private val fragment: ProductPageFragment,
    private val storeTypeView: TextView?,
    private val posTypeView: TextView?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val settings = value as Boolean
        // Both conditions must hold, so a false flag disables the option even when the view model
        // marks it as available.
        if (settings && fragment.viewModel.isDeliveryToShopAvailable) {
            storeTypeView.apply {
                this?.alpha = 1F
                this?.isClickable = true
                // The drawable change is posted to the view's queue, so it runs after emit returns
                // rather than right away.
                this?.post {
                    this.compoundDrawables.firstOrNull()?.colorFilter = null
                }
            }
        } else {
            storeTypeView.apply {
                this?.alpha = 0.4F
                this?.isClickable = false
                this?.post {
                    // A saturation of 0 turns every colour to grey while keeping its brightness.
                    this.compoundDrawables.firstOrNull()?.colorFilter = ColorMatrix().apply {
                        setSaturation(0f)
                    }.let { ColorMatrixColorFilter(it) }
                }
            }
        }
        // This check does not depend on the store check, so each option is enabled or disabled on
        // its own.
        if (settings && fragment.viewModel.isDeliveryToPosAvailable) {
            posTypeView.apply {
                this?.alpha = 1F
                this?.isClickable = true
                this?.post {
                    this.compoundDrawables.firstOrNull()?.colorFilter = null
                }
            }
        } else {
            posTypeView.apply {
                this?.alpha = 0.4F
                this?.isClickable = false
                this?.post {
                    this.compoundDrawables.firstOrNull()?.colorFilter = ColorMatrix().apply {
                        setSaturation(0f)
                    }.let { ColorMatrixColorFilter(it) }
                }
            }
        }
    }
}
