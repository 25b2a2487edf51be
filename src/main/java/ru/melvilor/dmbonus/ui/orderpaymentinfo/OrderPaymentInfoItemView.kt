/*
 * Shows the order's payment method as a title and an optional hint, and passes taps on the edit
 * icon to the callback of the bound state. The layout is inflated and its views are looked up once
 * in init. bindState then stores the state, applies its padding and picks one bind helper by the
 * payment variant's subtype. Each helper sets the title text and colour and sets the hint's
 * visibility itself. bindState must run before the first tap on the edit icon, because the click
 * listener reads the lateinit state.
 */
package ru.melvilor.dmbonus.ui.orderpaymentinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import kotlin.text.takeLast

import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.model.domain.bankcard.BankType
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderPaymentInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OrderPaymentInfoItem.View {

    /**
     * Read by the click listener; reading it before the first bindState throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: OrderPaymentInfoItem.State

    private val paymentEdit: ImageView
    private val payment: TextView
    private val paymentHint: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_payment_info_item_view, this, true)
        // Fills the parent's width and wraps its content in height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ContextColors.getColor(context, R.color.colorWhite))

        // Views are looked up only after the layout has been inflated
        paymentEdit = findViewById(R.id.order_payment_edit)
        payment = findViewById(R.id.order_payment)
        paymentHint = findViewById(R.id.order_payment_hint)

        // The lambda reads state when the tap happens, so it calls the callback of the most
        // recently bound state.
        ViewUtils.clickListener(paymentEdit) { state.paymentEdit() }
    }

    private fun bindGfitCard() {
        payment.text = context.getString(R.string.gift_card_pay)
        payment.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        ViewUtils.hide(paymentHint)
    }

    private fun bindGooglePay() {
        payment.text = context.getString(R.string.basket_payment_google_pay_header)
        payment.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        paymentHint.isVisible = false
    }

    private fun bindSamsungPay() {
        payment.text = context.getString(R.string.basket_payment_samsung_pay_header)
        payment.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        paymentHint.isVisible = false
    }

    /**
     * The only branch that shows a blue title; it is used when no known payment variant is set.
     */
    private fun bindSelectPayment() {
        payment.text = context.getString(R.string.choose_payment_method)
        payment.setTextColor(ContextColors.getColor(context, R.color.blue))
        paymentHint.isVisible = false
    }

    /**
     * Unlike the wallet and gift-card branches, cash shows a hint, and its text is set on every
     * bind.
     */
    private fun bindCash() {
        payment.text = context.getString(R.string.basket_payment_on_pickup_header)
        payment.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        paymentHint.text = context.getString(R.string.basket_payment_on_pickup_hint)
        paymentHint.isVisible = true
    }

    private fun bindCardOnline(
        isBankCardBindingEnabled: Boolean,
        paymentVariant: PaymentVariant.Online.Card
    ) {
        payment.text = context.getString(R.string.basket_payment_card_header)
        payment.setTextColor(ContextColors.getColor(context, R.color.colorBlack))
        // When binding is disabled, the hint is hidden for every card state.
        if (isBankCardBindingEnabled) {
            // BoundCard gives a hint with the bank name and the card's last digits. NewCard and
            // OtherCard share one generic hint.
            paymentHint.text = when (val cardState = paymentVariant.state) {
                is PaymentCardState.BoundCard -> {
                    context.getString(
                        R.string.payment_type_bound_card_hint,
                        context.getString(cardState.card.bankType.getNameRes()),
                        cardState.card.getContractedCardNumber()
                    )
                }
                PaymentCardState.NewCard,
                PaymentCardState.OtherCard -> {
                    context.getString(
                        R.string.payment_type_other_card_hint
                    )
                }
            }
            ViewUtils.show(paymentHint)
        } else {
            ViewUtils.hide(paymentHint)
        }
    }

    /**
     * Takes the last four characters, then keeps only the digits among them. For example, "****
     * 1234" gives "1234", while "12**" gives "12".
     */
    private fun BankCard.getContractedCardNumber() =
        maskedCardNumber.takeLast(4).filter { it.isDigit() }

    /**
     * Maps each bank type to its display-name string resource; UNKNOWN has a resource of its own.
     */
    private fun BankType.getNameRes() =
        when (this) {
            BankType.VISA -> R.string.bank_type_visa_name
            BankType.MASTERCARD -> R.string.bank_type_mastercard_name
            BankType.MAESTRO -> R.string.bank_type_maestro_name
            BankType.MIR -> R.string.bank_type_mir_name
            BankType.JCB -> R.string.bank_type_jcb_name
            BankType.AMEX -> R.string.bank_type_amex_name

            BankType.ALPHA -> R.string.bank_type_alpha_name
            BankType.GAZPROM -> R.string.bank_type_gazprom_name
            BankType.OTKRYTIE -> R.string.bank_type_otkrytie_name
            BankType.POCHTA -> R.string.bank_type_pochta_name
            BankType.RAIFAIZEN -> R.string.bank_type_raifaizen_name
            BankType.ROSBANK -> R.string.bank_type_rosbank_name
            BankType.SBER -> R.string.bank_type_sber_name
            BankType.SELHOZ -> R.string.bank_type_selhoz_name
            BankType.SOVKOM -> R.string.bank_type_sovkom_name
            BankType.TINKOFF -> R.string.bank_type_tinkoff_name
            BankType.VTB -> R.string.bank_type_vtb_name

            BankType.UNKNOWN -> R.string.bank_type_unknown_name
        }

    /**
     * Each helper sets the hint's visibility explicitly, so a hint shown by an earlier bind of
     * this view does not stay visible.
     */
    override fun bindState(state: OrderPaymentInfoItem.State) {
        this.state = state

        ViewUtils.applyPadding(this, state.padding)

        // paymentVariant is a val of State, so the is-check smart-casts it for bindCardOnline. A
        // null variant, or one matching no branch, falls to the choose-method prompt.
        when (state.paymentVariant) {
            is PaymentVariant.Online.GooglePay -> bindGooglePay()
            is PaymentVariant.Online.SamsungPay -> bindSamsungPay()
            is PaymentVariant.Online.Card -> bindCardOnline(
                state.isBankCardBindingEnabled,
                state.paymentVariant
            )
            is PaymentVariant.Online.GiftCard -> bindGfitCard()
            is PaymentVariant.Offline -> bindCash()
            else -> bindSelectPayment()
        }
    }
}
