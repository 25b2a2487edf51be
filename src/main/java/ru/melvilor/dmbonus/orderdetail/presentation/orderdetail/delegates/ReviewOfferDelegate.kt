/*
 * Builds an optional banner inviting the user to review a resolved order, and opens the user's
 * rating screen on tap. buildViewData decides visibility from the public active switch, the order
 * status and the state of the survey banner. It reads that survey state through the parent set in
 * bind; before bind, no survey state is read. reviewOfferEnabled chooses the layout, and onShow
 * and onHide do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class ReviewOfferDelegate(
    internal val navCabinet: CabinetNavigator,
    private val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
) : OrderDetailDelegate {
    /**
     * Picks the banner layout, not whether the banner shows. The tree's flags hold no switch for
     * the new review offer, so the single-title banner is shown.
     */
    private val reviewOfferEnabled = false
    /**
     * Set from outside; while false, buildViewData never yields a banner.
     */
    var active = false

    /**
     * Held from bind onward; used only to reach the survey delegate's current state.
     */
    private var parent: OrderDetailActions? = null

    override fun bind(parent: OrderDetailActions) {
        this.parent = parent
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        // Takes a one-off snapshot of the survey item's state, and only for resolved orders. A
        // missing parent, view model, holder or survey delegate also gives null.
        val surveyItem: SurveyOrderItem.State? = parent?.viewModel?.delegateHolder?.surveyDelegate?.let { surveyDelegate ->
            if (order.isResolved) surveyDelegate.orderSurveyItemDelegate.stateFlow.asStateFlow().value else null
        }
        // True when no survey item exists and the order does not ask for a survey, so no survey
        // competes for the spot.
        val surveyWereN0tDisplayedYet = surveyItem == null && !order.needShowSurvey
        // The offer may also follow a finished survey. A resolved order whose survey reached
        // THANK_YOU qualifies, while one still at an earlier stage hides the offer.
        val isSurveyOfferPresent = surveyWereN0tDisplayedYet || surveyItem?.stage == SurveyOrderView.Stage.THANK_YOU
        val reviewOfferItem = if (active && order.orderStatus is OrderStatus.Resolved
            && (isSurveyOfferPresent)) {
            if (reviewOfferEnabled) {
                // Two-line layout with a caption and a leading star icon, built only when
                // reviewOfferEnabled is true.
                NotificationItem.State(
                    id = "notification",
                    title = TextValueState(
                        resManager.getString(R.string.new_reviews_offer_new_title),
                        TextStyleValue.Res(R.style.Regular_100_BaseDark)
                    ),
                    caption = TextValueState(
                        resManager.getString(R.string.new_reviews_offer_new_subtitle),
                        TextStyleValue.Res(R.style.Regular_70)
                    ),
                    leadingIcon = ImageValue.Res(UikitR.drawable.ic_art_ratingstar),
                    fill = NotificationItem.Fill.BrandLight,
                    size = NotificationItem.Size.Medium,
                    margins = DpRectPresets.presetRect068,
                    onViewClick = this::reviewOfferClick
                )
            } else {
                // One bold title with the star on the trailing side and no caption.
                NotificationItem.State(
                    id = "notification",
                    title = TextValueState(
                        resManager.getString(R.string.new_reviews_offer_text),
                        TextStyleToken.Bold.f100.plus(ColorToken.Text.primary)
                    ),
                    trailingIcon = ImageValue.Res(UikitR.drawable.ic_art_ratingstar),
                    fill = NotificationItem.Fill.BrandLight,
                    size = NotificationItem.Size.Medium,
                    margins = DpRectPresets.presetRect068,
                    onViewClick = this::reviewOfferClick
                )
            }
        } else {
            null
        }
        return OrderDetailDelegate.ViewData(
            key = empty,
            data = listOfNotNull(
                reviewOfferItem
            )
        )
    }

    private fun reviewOfferClick(notificationItem: NotificationItem.State) {
        // The clicked item isn't used; every click opens the user's rating (their review scores).
        navCabinet.showUserRating(null)
    }

    /**
     * Marker used as the ViewData key; it is the same for every order.
     */
    object EmptyExtras : OrderDetailDelegate.ViewData.ViewDataMarker
    companion object {
        val empty = EmptyExtras
    }
}
