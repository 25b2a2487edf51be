/*
 * Supplies the title and optional description of the pickup-interval screen. setInput finds the
 * basket order by the INTERNAL_ID parcelable in the bundle and keeps its delivery method, and
 * computeState picks string resources from that method. With the ChooseIntervalRedesign flag on, a
 * single redesign title is used and the description is null. The empty and error states come from
 * the same computation, so before any order is found the in-store texts are shown.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PickupIntervalsTitleBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val resManager: ResourceProvider,
    private val feature: FeatureFlagManager
) : BaseBlock<Bundle, PickupIntervalsTitleBlock.TitleData>(generalExceptionHandlerDelegate) {

    private val redesignFlag by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)
    /**
     * This stays null until setInput finds an order, and a null method falls through to the
     * in-store strings.
     */
    private var deliveryMethod: DeliveryMethod? = null

    override fun createEmptyState(): TitleData = computeState()

    override fun computeState(): TitleData {
        val titleStringId: Int
        val descriptionStringId: Int?
        if (redesignFlag) {
            titleStringId = R.string.pickup_intervals_title_redesign
            descriptionStringId = null
        } else {
            // For example, POS gives the POS title and text, PICKUP gives the pickup pair, and any
            // other method gives the in-store pair.
            titleStringId = when (deliveryMethod) {
                DeliveryMethod.PICKUP -> R.string.pickup_intervals_title
                DeliveryMethod.POS -> R.string.pickup_pos_intervals_title
                else -> R.string.pickup_instore_intervals_title
            }
            descriptionStringId = when (deliveryMethod) {
                DeliveryMethod.PICKUP -> R.string.pickup_intevals_text
                DeliveryMethod.POS -> R.string.pickup_pos_intevals_text
                else -> R.string.pickup_instore_intevals_text
            }
        }
        return TitleData(
            title = resManager.getString(titleStringId),
            description = if (descriptionStringId != null) {
                resManager.getString(descriptionStringId)
            } else {
                null
            }
        )
    }

    override fun setInput(input: Bundle) {
        this.input = input
        // If no order matches, deliveryMethod keeps its earlier value.
        checkoutInteractor.findBasketOrder(BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java))?.let {
            deliveryMethod = it.method
        }
    }

    override fun mapError(e: Throwable): TitleData = computeState()

    override fun onStop() {
        refreshState()
    }

    data class TitleData(val title: String, val description: String?)

}
