/*
 * Renders one gift card or certificate row from a GiftCardInfoItem.State. bindState stores the
 * state, applies padding and the card number, and syncs the switch. It then picks between a
 * shimmer placeholder while loading and an idle layout with sums and hint text, and finally shows
 * or hides the activation notification. The switch click area reads the stored state at tap time,
 * so its callback comes from the latest bind. Because one view may be rebound with different
 * states, each branch sets the visibilities it relies on instead of trusting the layout defaults.
 */
package ru.melvilor.dmbonus.basket.ui.giftcardinfoitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class GiftCardInfoItemView : FrameLayout, GiftCardInfoItem.View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.gift_card_info_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        switch = findViewById(R.id.gift_card_item_info_switch)
        cardNumber = findViewById(R.id.gift_card_item_info_label)
        money = findViewById(R.id.gift_card_item_info_money)
        infoText = findViewById(R.id.gift_card_item_info_text)
        certificateFireText = findViewById(R.id.gift_card_item_certificate_fire_text)
        certificateFireContainer = findViewById(R.id.gift_card_certficate_fire_container)
        sumShimmer = findViewById(R.id.gift_card_item_info_money_shimmer)
        activationStatusNotification = findViewById(R.id.gift_card_activation_status_notification)

        switchClickArea = findViewById(R.id.gift_card_item_info_switch_click_area)
        // Taps land on the click area, not on the switch itself. Before the first bindState the
        // stored state is null, so a tap does nothing.
        switchClickArea.setOnClickListener {
            if (!switch.isLaidOut) {
                switch.requestLayout()
            }
            state?.onSwitchClicked?.invoke()
        }
    }

    private val switchClickArea: View
    private val switch: SwitchItemView
    private val cardNumber: TextView
    private val money: TextView
    private val infoText: TextView
    private val certificateFireText: TextView
    private val certificateFireContainer: LinearLayout
    private val sumShimmer: ShimmerItemView
    private val activationStatusNotification: NotificationItemView
    /**
     * Holds the last bound state; the click listener reads its callback when tapped.
     */
    private var state : GiftCardInfoItem.State? = null

    /**
     * Gift card hint: once the applied amount covers the whole balance, a payment-info message is
     * shown; otherwise the leftover is shown. For example, sum 1000 and appliedSum 600 gives the
     * remains text plus 400 formatted with currency. The caller sets infoText visibility.
     */
    private fun formatInfoTextForGiftCard(appliedSum: Double, sum: Double){
        certificateFireContainer.setVisibility(View.GONE)
        infoText.setText(
            if (appliedSum >= sum) context.getString(R.string.gift_card_payment_info)
            else context.getString(R.string.gift_card_remains) + " " + PriceFormatter.formatDoubleWithCurrency(sum - appliedSum)
        )
    }

    /**
     * Certificate hint: the container shows only while part of the balance is unused, so sum 1000
     * with appliedSum 1000 hides it. The text is still set, so a hidden row may hold a zero or
     * negative difference.
     */
    private fun formatInfoTextForCertificate(appliedSum: Double, sum: Double){
        infoText.setVisibility(View.GONE)
        certificateFireContainer.setVisibility(if(appliedSum < sum) View.VISIBLE else View.GONE)
        certificateFireText.setText(
            context.getString(R.string.gift_card_all_bonus) + " " + PriceFormatter.formatDoubleWithCurrency(sum - appliedSum)
        )
    }

    /**
     * Shows the real values in place of the shimmer. A selected card shows the applied amount plus
     * a hint; an unselected card shows the full balance with both hint rows hidden.
     */
    private fun setIdleState(state: GiftCardInfoItem.State){
        switch.setVisibility(View.VISIBLE)
        sumShimmer.setVisibility(View.GONE)

        cardNumber.setVisibility(View.VISIBLE)
        money.setVisibility(View.VISIBLE)

        if(state.switchSelected) {
            infoText.setVisibility(View.VISIBLE)
            money.setText(
                context.getString(R.string.gift_card_sum) + " " + PriceFormatter.formatDoubleWithCurrency(state.appliedSum)
            )

            // At most one of these runs. A type matching neither leaves infoText visible and
            // leaves the certificate container as an earlier bind set it.
            if(state.type == GiftCardType.GIFT_CARD) formatInfoTextForGiftCard(state.appliedSum, state.sum)
            if(state.type == GiftCardType.CERTIFICATE) formatInfoTextForCertificate(state.appliedSum, state.sum)
        }
        else {
            money.setVisibility(View.VISIBLE)
            money.setText(
                context.getString(R.string.gift_card_sum) + " " + PriceFormatter.formatDoubleWithCurrency(state.sum)
            )

            infoText.setVisibility(View.GONE)
            certificateFireContainer.setVisibility(View.GONE)
        }
    }

    /**
     * INVISIBLE keeps the money text's space, so the row keeps its height under the shimmer.
     * Switch and card number visibility are not touched here and keep whatever the last idle bind
     * set.
     */
    private fun setProgressState(){
        money.setVisibility(View.INVISIBLE)
        sumShimmer.setVisibility(View.VISIBLE)
        certificateFireContainer.setVisibility(View.GONE)
        infoText.setVisibility(View.GONE)

        sumShimmer.bindState(
            ShimmerItem.State(
                id = "sum_shimmer",
                width = DimensionUtils.dpToPx(Dp(0f)),
                height = DimensionUtils.dpToPx(Dp(20f)),
                backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_surface_secondary_8
            )
        )
    }

    /**
     * The switch only reflects the selected flag; taps reach the state through the click area set
     * up in the constructor.
     */
    private fun setSwitcherState(state: GiftCardInfoItem.State){
        val switchItemState = SwitchItem.State(
            id = "gift_card_info_item_switcher",
            isSelected = state.switchSelected
        )
        switch.bindState(switchItemState)
    }

    override fun bindState(state: GiftCardInfoItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        cardNumber.setText(state.cardNumber)

        // Any loadingState other than RequestState.Progress, including null, renders the idle
        // layout.
        setSwitcherState(state)
        (state.loadingState is RequestState.Progress).let { isShimmer ->
            if (isShimmer) setProgressState()
            else setIdleState(state)
        }

        // The notification view is bound only for a non-null state. When the state's notification
        // is null, the view is hidden but keeps its last bound content.
        state.activationStatusNotification?.let(activationStatusNotification::bindState)
        activationStatusNotification.visibility = if (state.activationStatusNotification != null) VISIBLE else GONE
    }
}
