/*
 * Builds the checkout's donation block and routes taps on its amount tags. The checkout attaches
 * itself through onCheckoutAttached, and start marks the delegate ready; until both have happened,
 * buildDonationItems returns an empty list. On each build it reads the checkout model, the
 * selected payment variants and the current donation amount, and yields either nothing or one
 * BasketDonation.State with five fixed-amount tags. A tag tap goes through TagSelectionListener
 * into onDonationItemClick, which hands a CloseAndNotifyAction to the checkout's safe-click
 * delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonation
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.basket.CheckoutDonation
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class BasketDonationDelegate(
    @JvmField val navCheckout: CheckoutNavigator,
    internal val basketDonationInteractor: CheckoutDonation,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler
) : BaseDelegate(), CheckoutParentAware {

    @JvmField var parent: CheckoutDelegateListener? = null
    private var started = false

    override fun start() {
        started = true
    }

    /**
     * The position of a donation tag whose amount was applied (the screen flies a heart from it).
     * Holds one pending signal and drops the older one on overflow, so emitting never suspends.
     */
    internal val events = MutableSharedFlow<Int>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }


    fun buildDonationItems(checkoutModel: CheckoutModel): List<RecyclerItem> {
        // This is read outside the viewModel let, so a missing parent makes it false; when it is
        // true the block is hidden whatever the payment state.
        val instorePlusActive = parent?.viewModel?.delegateHolder?.instorePlusDelegate?.hasInstorePlusNavigation() == true
        parent?.viewModel?.let { viewModel ->
            // True when some group allows online payment and has an online payment variant selected
            val hasOnlinePayments = checkoutModel.groupDelivery?.let { groups ->
                checkoutModel.basketPaymentModels.entries.any { entry ->
                    val group = groups.firstOrNull { it.toInternalId() == entry.key }
                    // A group pays online when a method other than cash is available to it.
                    val availability = group?.paymentMethods?.any {
                        it.type != PaymentType.CASH && it.unavailableReasons.isNullOrEmpty()
                    } == true
                    // The group's selection is fetched by the same key the payment-model map uses,
                    // so a group that has a card available but cash selected does not count as
                    // online.
                    val selectedPaymentVariant = basketPaymentInteractor.getVariant(entry.key)
                    availability && selectedPaymentVariant is PaymentVariant.Online
                }
            } ?: false
            val selectedVariants = basketPaymentInteractor.basketPaymentDataRepository.variantsByKey
            // Unlike the check above, this scans every stored variant, including keys with no
            // matching group, and skips nulls; a disabled donations feature makes it false
            // outright.
            val hasSelectedCards = basketDonationInteractor.donationsFeatureEnabled
                    && selectedVariants.values.filterNotNull().any {
                it is PaymentVariant.Online.Card || it is PaymentVariant.Online.GooglePay || it is PaymentVariant.Online.QuickPay || it is PaymentVariant.Online.SberPay
            }
            // Any one failing gate hides the block. For example, when started with one group that
            // allows cards and has SberPay selected, the block shows with the feature on and is
            // empty with it off.
            if (!started || instorePlusActive || !hasOnlinePayments || !hasSelectedCards) return emptyList()

            return listOf(
                BasketDonation.State(
                    id = "donation",
                    recyclerState = listOf(15, 75, 100, 200, 500).mapIndexed { i, price ->
                        val selected = basketDonationInteractor.getDonationAmount() == price
                        // Tag ids are the list indices 0 to 4. With a stored amount of 75, only
                        // index 1 is selected, and only index 0 gets the leading margin preset.
                        TagItem.State(
                            id = i.toString(),
                            textValue = TextValueState(value = PriceFormatter.formatIntegerWithCurrency(price), style = TextStyleValue.Res(R.style.Bold_125B)),
                            fill = TagItem.Fill.FOCUS,
                            size = TagItem.Size.Large,
                            margins = if (i == 0) DpRectPresets.presetRect001 else DpRectPresets.presetRect091,
                            isSelected = selected,
                            onClick = TagSelectionListener(this, selected, price, i, ::onDonationItemClick)
                        )
                    },
                    margins = DpRectPresets.presetRect090,
                    scrollKeeper = viewModel.scrollKeeperFor("donation"),
                    aboutProgramAction = FeatureFallbackAction(ActionGuardBusy(this), this)::invoke
                )
            )
        } ?: return emptyList()
    }

    /** A donation tag's click callback: runs once the amount is updated, whether or not that succeeded. */
    fun interface DonationClickReference {
        fun invoke()
    }

    /** True while the action guard holds actions back (a wait snackbar is pending). */
    internal class ActionGuardBusy(private val delegate: BasketDonationDelegate) : () -> Boolean {
        /**
         * A missing parent, view model, holder or safe-click delegate makes this false, the same
         * as an active guard.
         */
        override fun invoke(): Boolean = delegate.parent?.viewModel?.delegateHolder?.safeClickDelegate?.isActive == false
    }

    private fun onDonationItemClick() {
        // If any link in the chain is null the tap is dropped; otherwise the guard decides whether
        // the action runs.
        parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(CloseAndNotifyAction(this))
    }
}
