/*
 * Renders one gift card or certificate row and redraws all of it on every bindState call.
 * bindState stores the state, applies padding, sets the card number and the switch, picks the
 * loading layout or the idle layout, and finally shows or hides the date notification. The idle
 * layout reads the switch's checked flag, so it relies on bindState setting that flag first. A
 * switch tap never changes the switch by itself: it restores the bound value and calls the state's
 * callback, so a visible change needs a new State.
 */
package ru.melvilor.dmbonus.ui.giftcarditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class GiftCardInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftCardInfoItem.View {

    private val switch_: SwitchCompat
    private val cardNumber: TextView
    private val money: TextView
    private val infoText: TextView
    private val certificateFireText: TextView
    private val certificateFireContainer: LinearLayout
    private val sumShimmer: ShimmerItemView
    private val validFromDateNotification: NotificationItemView

    /**
     * Last bound state; while it is null, switch taps do nothing.
     */
    private var state: GiftCardInfoItem.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(UiR.layout.gift_card_info_view, this, true)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        switch_ = view.findViewById(UiR.id.gift_card_item_info_switch)
        cardNumber = view.findViewById(UiR.id.gift_card_item_info_label)
        money = view.findViewById(UiR.id.gift_card_item_info_money)
        infoText = view.findViewById(UiR.id.gift_card_item_info_text)
        certificateFireText = view.findViewById(UiR.id.gift_card_item_certificate_fire_text)
        certificateFireContainer = view.findViewById(UiR.id.gift_card_certficate_fire_container)
        sumShimmer = findViewById(UiR.id.gift_card_item_info_money_shimmer)
        validFromDateNotification = findViewById(UiR.id.gift_card_valid_from_date_notification)

        switch_.setOnClickListener { onSwitchClick() }
    }

    private fun onSwitchClick() {
        // The switch keeps the state's value; the callback decides whether it changes
        state?.let {
            switch_.isChecked = it.switchSelected
        }
        state?.onSwitchClicked?.invoke()
    }

    /**
     * Certificate text: the remaining amount appears only while less than the full sum is applied.
     * For sum 1000 and appliedSum 600 the container shows the all-bonus label with 400 formatted;
     * with appliedSum 1000 it is hidden, though the text is still written.
     */
    private fun formatInfoTextForCertificate(appliedSum: Double, sum: Double) {
        infoText.visibility = GONE
        certificateFireContainer.visibility = when {
            appliedSum < sum -> {
                VISIBLE
            }

            else -> {
                GONE
            }
        }
        val remainsValue = sum - appliedSum
        certificateFireText.text = "${context.getString(R.string.gift_card_all_bonus)} ${PriceFormatter.formatPrice(remainsValue)}"
    }

    /**
     * Gift card text: a fully covered sum gives the payment info string, otherwise the remainder,
     * so sum 500 and appliedSum 200 gives the remains label with 300 formatted. Whether infoText
     * is visible is left to the caller.
     */
    private fun formatInfoTextForGiftCard(appliedSum: Double, sum: Double) {
        certificateFireContainer.visibility = GONE
        infoText.text = when {
            appliedSum >= sum -> {
                context.getString(R.string.gift_card_payment_info)
            }

            else -> {
                val remainsValue = sum - appliedSum
                "${context.getString(R.string.gift_card_remains)} ${PriceFormatter.formatPrice(remainsValue)}"
            }
        }
    }

    private fun setIdleState(state: GiftCardInfoItem.State) {
        switch_.visibility = VISIBLE
        sumShimmer.visibility = View.GONE

        cardNumber.visibility = VISIBLE
        money.visibility = VISIBLE

        // This is the flag bindState just copied from switchSelected. When it is on, the row shows
        // the applied amount and the type-specific remainder text; when it is off, the row shows
        // the full card sum and no extra text.
        if (switch_.isChecked) {
            infoText.visibility = VISIBLE
            money.text = "${context.getString(R.string.gift_card_sum)} ${PriceFormatter.formatPrice(state.appliedSum)}"

            if ((state.type == GiftCardType.GIFT_CARD) || (state.type == GiftCardType.GIFT_CARD_BIG)) {
                formatInfoTextForGiftCard(state.appliedSum, state.sum)
            }
            if ((state.type == GiftCardType.CERTIFICATE) || (state.type == GiftCardType.CERTIFICATE_BIG)) {
                formatInfoTextForCertificate(state.appliedSum, state.sum)
            }
        } else {
            money.visibility = VISIBLE
            money.text = "${context.getString(R.string.gift_card_sum)} ${PriceFormatter.formatPrice(state.sum)}"

            infoText.visibility = GONE
            certificateFireContainer.visibility = GONE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the amount's space reserved while the shimmer shows; the
     * switch and card number keep their current visibility.
     */
    private fun setProgressState() {
        money.visibility = INVISIBLE
        sumShimmer.visibility = VISIBLE

        certificateFireContainer.visibility = GONE
        infoText.visibility = GONE

        sumShimmer.bindState(
            ShimmerItem.State(
                "sum_shimmer",
                DimensionUtils.dpToPx(0f),
                DimensionUtils.dpToPx(20f),
                UiR.drawable.background_rounded_corner_surface_secondary_8
            )
        )
    }

    override fun bindState(state: GiftCardInfoItem.State) {
        this.state = state

        applyPadding(state.padding)

        cardNumber.text = state.cardNumber
        switch_.isChecked = state.switchSelected

        // Only Progress switches to the shimmer; null and every other RequestState render the idle
        // layout.
        when (state.loadingState) {
            is RequestState.Progress -> {
                setProgressState()
            }

            else -> {
                setIdleState(state)
            }
        }

        // The notification is bound only when present; otherwise it is hidden and keeps its
        // previous content.
        state.validFromDateNotification?.let {
            validFromDateNotification.bindState(it)

        }
        validFromDateNotification.visibility = if (state.validFromDateNotification != null) VISIBLE else GONE
    }
}
