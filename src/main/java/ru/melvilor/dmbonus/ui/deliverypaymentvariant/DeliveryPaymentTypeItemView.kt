/*
 * Draws one payment option card from a DeliveryPaymentTypeItem.State. bindState first calls
 * bindType, which sets the title, the icon and its transform, the hint and the change-card link
 * for each type. bindType then overrides these with a message when the option is unavailable.
 * After that bindState sets the promo text, the activated state and both click handlers. The view
 * can be bound again with another type, so each branch sets rotation, scale and visibility
 * explicitly.
 */
package ru.melvilor.dmbonus.ui.deliverypaymentvariant

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show
import views.visible

class DeliveryPaymentTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DeliveryPaymentTypeItem.View {

    private val rippleDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ripple_rounded_16dp)

    /**
     * Inflates before the findViewById properties below are initialized, because initializers and
     * init blocks run in declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.delivery_payment_type_item_view,
            this,
            true
        )

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    private val title: TextView = findViewById(R.id.delivery_payment_type_title)
    private val hint: TextView = findViewById(R.id.delivery_payment_type_hint)
    private val promo: TextView = findViewById(R.id.delivery_payment_type_promo)
    private val icon: ImageView = findViewById(R.id.delivery_payment_type_icon)
    private val changeCard: TextView = findViewById(R.id.delivery_payment_type_change_card)
    private val availability: TextView = findViewById(R.id.delivery_payment_type_unavailable)

    /**
     * Runs after the child views are found.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = rippleDrawable
        }
        isClickable = true
        isFocusable = true
        minHeight = MIN_HEIGHT_DP.dp
        setPadding(0, 16f.dp, 0, 16f.dp)
        setBackgroundResource(R.drawable.background_delivery_or_payment_type)
    }

    private fun bindType(type: PaymentUiType, isAvailable: Boolean, isPayOnlyBankCard: Boolean) {
        title.text = this.context.getString(type.titleRes)
        // Clears the image when the type has no icon, so an icon from a previous binding does not
        // stay.
        icon.apply { type.iconRes?.let { setImageResource(it) } ?: setImageDrawable(null) }
        // When isPayOnlyBankCard is true, the gift card message is used for every type.
        var unavailableText =
            context.getString(if (isPayOnlyBankCard) R.string.gift_card_not_available else R.string.delivery_payment_unavailable_hint)
        // Hidden first and shown again only by the unavailable block at the end.
        availability.gone()
        when (type) {
            is PaymentUiType.OnPickup -> {
                icon.rotation = 0f
                icon.scaleX = 1f
                icon.scaleY = 1f
                hint.setOptional(context.getString(type.hint))
                changeCard.gone()
                // For pickup with offline payment temporarily disabled, the store message replaces
                // the default one, unless isPayOnlyBankCard is true.
                if (type.offlinePaymentTempDisabled) {
                    unavailableText =
                        context.getString(
                            if (isPayOnlyBankCard) R.string.gift_card_not_available else R.string.delivery_payment_unavailable_hint_store
                        )
                }
            }

            is PaymentUiType.GooglePay -> {
                icon.rotation = 0f
                // Only the Google Pay icon is scaled to 1.4, and every other branch resets the
                // scale to 1.
                icon.scaleX = 1.4f
                icon.scaleY = 1.4f
                hint.gone()
                changeCard.gone()
            }

            is PaymentUiType.OnWebsite -> {
                // The card icon is tilted by -11 degrees, and every other branch resets the
                // rotation to 0.
                icon.rotation = CARD_ICON_ROTATION
                icon.scaleX = 1f
                icon.scaleY = 1f
                // A bound card shows its info and the change link, a new card hides both, and
                // Other shows its hint resource with the link.
                when (val cardInfo = type.cardInfo) {
                    is PaymentUiType.OnWebsite.CardInfo.Bound -> {
                        hint.setOptional(cardInfo.info)
                        changeCard.visible()
                    }
                    is PaymentUiType.OnWebsite.CardInfo.New -> {
                        changeCard.gone()
                        hint.gone()
                    }
                    is PaymentUiType.OnWebsite.CardInfo.Other -> {
                        hint.setOptional(context.getString(cardInfo.hintRes))
                        changeCard.visible()
                    }
                }
            }
            is PaymentUiType.SamsungPay -> {
                icon.rotation = 0f
                icon.scaleX = 1f
                icon.scaleY = 1f
                hint.gone()
                changeCard.gone()
            }
        }
        // Runs after the type branch so it wins: an unavailable option shows only the message, and
        // the hint and change link are hidden even for a bound card.
        if (isAvailable.not()) {
            availability.text = unavailableText
            availability.show()
            hint.gone()
            changeCard.gone()
        }
    }

    override fun bindState(state: DeliveryPaymentTypeItem.State) {
        bindType(state.paymentUiType, state.available, state.isPayOnlyBankCard)
        promo.setOptional(state.promoDescription)
        // The row stays clickable when unavailable, because the click handler below is set
        // whatever the availability.
        isActivated = state.available
        // Listeners are replaced on every bind, so they capture the current state.
        changeCard.setOnClick {
            // A binding id is passed only when the variant is an online card whose state is
            // BoundCard, and null otherwise.
            state.clickChangeCard(((state.paymentUiType.paymentVariant as? PaymentVariant.Online.Card)
                ?.state as? PaymentCardState.BoundCard)
                ?.card
                ?.bindingId
            )
        }
        setOnClick {
            state.clickAction(state)
        }
    }

    companion object {
        private const val CARD_ICON_ROTATION = -11f
        private const val MIN_HEIGHT_DP = 144f
    }
}
