/*
 * Builds the state for the screen that chooses how to bind a new payment method and keeps it in a
 * StateFlow that the sheet observes. updateUiState rebuilds the state from scratch on creation and
 * after every radio click. It uses selectedPaymentId to mark the chosen item and a feature flag to
 * decide whether the SberPay option appears.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.cabinet.mapper.cabinet.ErrorMapper
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsUseCase
import ru.melvilor.dmbonus.domain.paymentbindings.ClearBindingsHolder
import ru.melvilor.dmbonus.domain.paymentbindings.FetchAccountsHolder
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.zoo.R

class ChooseNewPaymentBindingViewModel(
    private val resManager: ResourceProvider,
    internal val nav: AppNavigator,
    internal val navWebViewPay: WebViewPayNavigator,
    internal val navCheckout: CheckoutNavigator,
    internal val exceptionHandlerDelegate: ErrorReporter,
    internal val getBindQuickPayUrlInteractor: ClearBindingsHolder,
    internal val getBindBankCardUrlInteractor: FetchBindingsUseCase,
    internal val getBindSberPayDataInteractor: FetchAccountsHolder,
    internal val sberPayPaymentDelegate: SberPayManager,
    internal val errorMessageMapper: ErrorMapper,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(
    savedStateHandle
) {

    /**
     * The flag is read lazily through lazyBooleanFlag, and when it is false the sber_pay radio
     * item is left out of the list.
     */
    private val sberPayEnabled by feature.lazyBooleanFlag(FeatureFlag.SberPayBindingProfile)

    data class UiState(
        val title: String,
        val paymentBindings: ArrayList<RadioItem.State>,
        val button: ButtonItem.State
    )

    /**
     * The flow starts as null, but init replaces that value at once, and the sheet skips null
     * values.
     */
    private val uiState_ = MutableStateFlow<UiState?>(null)
    val uiState = uiState_.asStateFlow()

    /**
     * This is the id of the selected radio item and must match one of the ids used in
     * updateUiState; the default makes quick_pay selected on the first render.
     */
    internal var selectedPaymentId = "quick_pay"
    /**
     * On each rebuild this value is passed to the button's isLoading flag.
     */
    internal var buttonEnabled = false

    init {
        updateUiState()
    }

    /**
     * Returns null for an inactive option so that callers add only non-null results. An item is
     * selected when its id equals selectedPaymentId, and its clicks go to onPaymentClick.
     */
    private fun createPaymentState(
        paymentId: String,
        title: Int,
        icon: Int,
        isActive: Boolean = true
    ) = if (isActive) {
        RadioItem.State(
            id = paymentId,
            title = TextValueState(resManager.getString(title)),
            kind = RadioItem.Kind.Complex(ImageValue.Res(icon)),
            isSelected = paymentId == selectedPaymentId,
            isEnabled = true,
            onClick = this::onPaymentClick
        )
    } else {
        null
    }

    internal fun updateUiState() {
        // The order of these calls fixes the display order. With the flag on, the list is
        // quick_pay, sber_pay, bank_card; with it off, it holds only quick_pay and bank_card.
        val paymentBindings = arrayListOf<RadioItem.State>().apply {
            createPaymentState(
                "quick_pay",
                R.string.cabinet_choose_payment_bindings_quickpay,
                ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_sbp
            )?.let { add(it) }
            createPaymentState(
                "sber_pay",
                R.string.bank_type_sber_name,
                ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_sberpay,
                sberPayEnabled
            )?.let { add(it) }
            createPaymentState(
                "bank_card",
                R.string.cabinet_choose_payment_bindings_bankcard,
                ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_card
            )?.let { add(it) }
        }

        val newValue =
            UiState(
                title = resManager.getString(R.string.cabinet_choose_payment_bindings_title),
                paymentBindings = paymentBindings,
                button = ButtonItem.State(
                    id = "button",
                    isLoading = buttonEnabled,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(R.string.cabinet_choose_payment_bindings_continue),
                    onClick = { onPaymentMethodClick(it) },
                    width = ViewDimension.MatchParent
                )
            )

        // Assigning a new value publishes the rebuilt state to collectors of uiState.
        uiState_.value = newValue
    }

    private fun onPaymentClick(item: RadioItem.State) {
        // Only the id is stored here, and the full rebuild then moves isSelected to the clicked
        // item; for example, clicking bank_card unselects quick_pay.
        selectedPaymentId = item.id

        updateUiState()
    }
}
