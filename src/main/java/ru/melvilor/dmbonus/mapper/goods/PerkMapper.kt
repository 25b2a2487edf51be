/*
 * Builds snackbar states that show a perk card for either box-discount progress or
 * courier-delivery progress. getBoxSnack and getDeliverySnack turn domain data into a
 * PerkItem.State, bind it to a new PerkItemView, and wrap that view in a DmSnackbar.State. That
 * snackbar state has a fixed duration, an 8dp radius and a transparent background. Box progress
 * animates from the percent last shown for the same id, which is kept in boxPercents across calls
 * on this instance. Delivery progress animates from the perk's own percent by its delta.
 */
package ru.melvilor.dmbonus.mapper.goods

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.domain.perk.DeliveryPerk
import ru.melvilor.dmbonus.model.domain.perk.PickupState
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.perk.PerkItem
import ru.melvilor.dmbonus.ui.perk.PerkItemView
import ru.melvilor.dmbonus.ui.progresscircle.ProgressCircleItem
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import utils.AppContextHolder
import ru.melvilor.dmbonus.utils.ViewUtils

class PerkMapper(private val application: Application) {

    /**
     * Holds the last box fill percent shown for each perk id, so the next call can start its
     * animation there. It gains one entry per distinct id and is never cleared here.
     */
    private val boxPercents = mutableMapOf<String, Int>()

    private fun getBoxPerkState(id: String, status: GoodBasketStatus): PerkItem.State {
        val isBoxFilled = status.boxFull > 0
        // A fill percent of 0 with at least one full box means the current box has just been
        // completed, so it is shown as 100.
        val isCurrentBoxFull = isBoxFilled && status.boxFillPercent == 0 // 100%
        val percent = if (isCurrentBoxFull) 100 else status.boxFillPercent
        // && binds tighter than ||. For example, boxFull=2 gives true, boxFull=1 with fill 40
        // gives true, boxFull=1 with fill 0 (shown as 100) gives false, and boxFull=0 gives false.
        val isOtherBoxesCountMoreThanOne = status.boxFull > 1 || status.boxFull == 1 && percent != 100

        val boxMinusText = when {
            isCurrentBoxFull -> R.string.whole_box_discount_minus
            else -> R.string.box_discount_minus
        }
        val boxDiscountText = SpannableString(
            application.getString(
                boxMinusText,
                status.boxDiscountPercent
            )
        )

        // A full box has no items left to fill, so it gets no subtitle.
        val boxLeftToFillMessage = if (isCurrentBoxFull) {
            null
        } else application.resources.getQuantityString(
            R.plurals.box_left_to_fill,
            status.boxItemsLeftToFill,
            status.boxItemsLeftToFill
        )

        // The first call for an id has no stored value, so the animation starts at the current
        // percent and adds 0. If 40 was stored and the percent is now 70, the circle starts at 40
        // and fills 30. A drop from 80 to 20 gives -60.
        val percentBefore = boxPercents[id] ?: percent
        boxPercents[id] = percent
        val progressCircleItem = ProgressCircleItem.State(
            id = "box_perk_progress_circle",
            lastFilledPercent = percentBefore,
            filledPercent = percent - percentBefore
        )

        return PerkItem.State(
            id = id,
            percent = percent,
            isBoxFilled = isBoxFilled,
            isOtherBoxesCountMoreThanOneOrCurrentNot100 = isOtherBoxesCountMoreThanOne,
            boxCount = status.boxFull,
            title = boxDiscountText,
            subTitle = boxLeftToFillMessage,
            boxDiscountPercent = status.boxDiscountPercent,
            circleBackgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorGray,
            animatedIconTint = ru.melvilor.dmbonus.zoo.R.color.colorBlack,
            progressState = progressCircleItem
        )
    }

    private fun getDeliveryPerkState(deliveryPerk: DeliveryPerk, view: PerkItemView): PerkItem.State {
        // This is the percent after the animation ends. For example, 60 plus a delta of 40 gives
        // 100, which triggers the filled icon.
        val fullDeliveryPercent = deliveryPerk.percent + deliveryPerk.delta

        val progressCircleItem = ProgressCircleItem.State(
            id = "delivery_perk_progress_circle",
            lastFilledPercent = deliveryPerk.percent,
            filledPercent = deliveryPerk.delta,
            filledCircleColor = ru.melvilor.dmbonus.zoo.R.color.colorLightGreen,
            onAnimationEnd = {
                if (fullDeliveryPercent == 100) {
                    // The callback captures the view it runs on, so that view must already exist
                    // when this state is built.
                    view.bindFilledIcon()
                }
            }
        )

        return PerkItem.State(
            id = "delivery_perk",
            percent = fullDeliveryPercent,
            isBoxFilled = true,
            isOtherBoxesCountMoreThanOneOrCurrentNot100 = false,
            title = getDeliveryPerkTitle(deliveryPerk),
            subTitle = getDeliveryPerkSubTitle(deliveryPerk),
            additionalIcon = R.drawable.ic_courier,
            titleIcon = ru.melvilor.dmbonus.zoo.R.drawable.ic_pathbullet_check_24,
            progressState = progressCircleItem
        )
    }

    /**
     * The subtitle shows the minimum order threshold while the price is below it, and otherwise a
     * hint that pickup in a shop is available.
     */
    private fun getDeliveryPerkSubTitle(deliveryPerk: DeliveryPerk): String =
        when (val pickupState = deliveryPerk.pickupState) {
            is PickupState.LessThanMinPrice -> {
                val minPriceFormatted = AppContextHolder.formatPrice(pickupState.minPrice)
                application.getString(ru.melvilor.dmbonus.zoo.R.string.min_order_threshold_simple, minPriceFormatted)
            }
            PickupState.PickupAvailable -> application.getString(R.string.or_pickup_in_shop)
        }

    private fun getDeliveryPerkTitle(deliveryPerk: DeliveryPerk): Spannable =
        when (deliveryPerk) {
            is DeliveryPerk.InProgress -> SpannableStringBuilder().run {
                append(application.getString(R.string.courier_delivery_perk_title))
                append("  ")
                // This is the amount still needed for free delivery. For example, a delivery price
                // of 1000 and an order price of 700 give a formatted 300.
                val formattedDiff = AppContextHolder.formatPrice(deliveryPerk.deliveryPrice - deliveryPerk.orderPrice)
                val formattedFreeCourierText = application.getString(R.string.free_courier_price, formattedDiff)
                append(
                    formattedFreeCourierText,
                    ForegroundColorSpan(
                        ContextColors.getColor(
                            application,
                            ru.melvilor.dmbonus.zoo.R.color.gray50
                        )
                    ),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // This sets a 14dp size from the first occurrence of the free-courier text through
                // the end, so only the appended hint is smaller than the title.
                setSpan(
                    AbsoluteSizeSpan(14, true),
                    indexOf(formattedFreeCourierText),
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Freezes the builder into an immutable SpannedString, then wraps it as a
                // SpannableString to match the Spannable return type.
                SpannableString.valueOf(SpannedString(this))
            }
            is DeliveryPerk.Completed -> SpannableString(application.getString(R.string.free_courier_message))
        }

    /**
     * The snackbar reuses the perk id, so box snacks can be told apart by their id while delivery
     * snacks all share "delivery_perk".
     */
    private fun getSnackBarState(
        perkState: PerkItem.State,
        customView: View
    ): DmSnackbar.State = DmSnackbar.State(
        id = perkState.id,
        duration = PERK_SNACK_DURATION,
        radius = ViewUtils.dpToPx(8f),
        customView = customView,
        backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorTransparent
    )

    fun getBoxSnack(
        id: String,
        goodBasketStatus: GoodBasketStatus
    ): DmSnackbar.State {
        val perkState = getBoxPerkState(id, goodBasketStatus)
        // The view is bound before it is wrapped, so the snackbar receives a fully populated card.
        val view = PerkItemView(application).apply {
            bindState(perkState)
        }
        return getSnackBarState(perkState, view)
    }

    fun getDeliverySnack(deliveryPerk: DeliveryPerk): DmSnackbar.State {
        // The view is created before the state because the delivery progress callback calls
        // bindFilledIcon on this same instance.
        val view = PerkItemView(application)

        val perkState = getDeliveryPerkState(deliveryPerk, view)

        view.bindState(perkState)

        return getSnackBarState(perkState, view)
    }

    companion object {
        /**
         * This single duration is used for both box and delivery snackbars.
         */
        private const val PERK_SNACK_DURATION = 3000L
    }

}
