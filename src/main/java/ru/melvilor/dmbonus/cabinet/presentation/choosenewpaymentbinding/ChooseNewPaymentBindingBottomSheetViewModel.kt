/*
 * Drives a bottom sheet where the user picks quick pay or bank card as a new payment binding, then
 * fetches a binding URL for that type and opens it. Each click changes two private fields and
 * rebuilds the whole UiState through updateUiState, which init calls once so state is non-null
 * after construction. The continue button starts disabled, is enabled by any radio click, and is
 * disabled again while the URL request runs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.paymentbindings.GetBindBankCardUrlInteractor
import ru.melvilor.dmbonus.domain.paymentbindings.GetBindQuickPayUrlInteractor
import ru.melvilor.dmbonus.nav.NavigationActions
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * These values serve as the RadioItem ids; onPaymentClick copies item.id into selectedPaymentType,
 * and execute matches exactly these strings.
 */
const val PAYMENT_TYPE_QUICK_PAY = "quick_pay"
const val PAYMENT_TYPE_BANK_CARD = "bank_card"

class ChooseNewPaymentBindingBottomSheetViewModel(
    private val resManager: ResourceManager,
    private val navCart: NavigationActions,
    private val nav: Navigator,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val analytics: Analytics,
    private val getBindQuickPayUrlInteractor: GetBindQuickPayUrlInteractor,
    private val getBindBankCardUrlInteractor: GetBindBankCardUrlInteractor
) : BaseViewModel() {

    /**
     * Holds null only until init runs updateUiState, which happens before the constructor returns.
     */
    private val _state = MutableStateFlow<UiState?>(null)
    val state: StateFlow<UiState?> = _state.asStateFlow()

    /**
     * Quick pay is checked from the start, but the button stays disabled until some radio is
     * clicked, even a click on the already checked quick pay item.
     */
    private var selectedPaymentType = PAYMENT_TYPE_QUICK_PAY
    private var isButtonEnabled = false

    data class UiState(
        val title: String,
        val paymentBindings: List<RecyclerItem>,
        val button: ButtonItem.State
    )

    init {
        updateUiState()
    }

    /**
     * Builds every item anew from the current fields; isChecked compares each id with
     * selectedPaymentType, so exactly one of the two radios is checked.
     */
    private fun updateUiState() {
        val paymentBindings: List<RecyclerItem> = listOf(
            RadioItem.State(
                PAYMENT_TYPE_QUICK_PAY,
                RadioItem.Style.Complex(ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_sbp)),
                paymentBindingName = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_choose_payment_bindings_quickpay),
                isChecked = PAYMENT_TYPE_QUICK_PAY == selectedPaymentType,
                padding = Dimens.defaultPadding,
                isClickable = true,
                onClickListener = this::onPaymentClick,
            ),
            RadioItem.State(
                PAYMENT_TYPE_BANK_CARD,
                RadioItem.Style.Complex(ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_card)),
                paymentBindingName = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_choose_payment_bindings_bankcard),
                isChecked = PAYMENT_TYPE_BANK_CARD == selectedPaymentType,
                padding = Dimens.defaultPadding,
                isClickable = true,
                onClickListener = this::onPaymentClick,
            )
        )
        val continueTitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_choose_payment_bindings_continue)
        val buttonItem = ButtonItem.State(
            "button",
            ButtonItem.Type.MAIN_BIG,
            ButtonItem.Fill.PRIMARY,
            title = continueTitle,
            isEnabled = isButtonEnabled,
            onClickListener = this::onButtonClick,
            width = ViewDimension.MatchParent
        )
        _state.value = UiState(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_choose_payment_bindings_title),
            paymentBindings = paymentBindings,
            button = buttonItem
        )
    }

    private fun onPaymentClick(item: RadioItem.State) {
        selectedPaymentType = item.id
        isButtonEnabled = true
        updateUiState()
    }

    private fun onButtonClick(item: ButtonItem.State) {
        // The disabled state is published before the coroutine starts, so the rendered button
        // cannot be pressed again while the request is in flight.
        isButtonEnabled = false
        updateUiState()
        viewModelScope.general(exceptionHandlerDelegate) {
            try {
                execute()
            } catch (e: Throwable) {
                // On failure the button is re-enabled so the user can retry, and the exception is
                // rethrown so the general handler still receives it; on success the button stays
                // disabled.
                isButtonEnabled = true
                updateUiState()
                throw e
            }
        }
    }

    /**
     * getOrThrow turns a failed Result into an exception that reaches the catch in onButtonClick;
     * since the when has no else branch, an unmatched type opens nothing and raises nothing.
     */
    private suspend fun execute() {
        navCart.navigateFromFirst {
            when(selectedPaymentType) {
                PAYMENT_TYPE_BANK_CARD -> {
                    val data = getBindBankCardUrlInteractor.execute().getOrThrow()
                    nav.open(data.url)
                }
                PAYMENT_TYPE_QUICK_PAY -> {
                    val data = getBindQuickPayUrlInteractor.execute().getOrThrow()
                    nav.open(data.url)
                }
            }
        }
    }
}
