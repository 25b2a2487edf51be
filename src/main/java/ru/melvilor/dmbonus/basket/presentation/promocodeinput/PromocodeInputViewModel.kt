/*
 * Backs a promo code entry screen. It builds the text field and apply button states, publishes
 * them and the applied/not-applied status as state flows, and sends the entered code to an add
 * interactor. init seeds the status from the stored last applied code, and start reads the screen
 * arguments. Typing goes through onPromoCodeValueChanged, which resets the error and the status.
 * An apply click launches one of two suspend paths, picked by a feature flag, and their outcomes
 * go to the companion handlers or showPromoCodeError. The mutable fields promoCode, requestState,
 * validation and promoCodeError are read by updateInputFields, so every handler sets them before
 * calling it.
 */
package ru.melvilor.dmbonus.basket.presentation.promocodeinput

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.measurement.internal.q0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter as LoyaltyAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.basket.BasketPromoInteractor
import ru.melvilor.dmbonus.domain.basket.BasketRepository
import ru.melvilor.dmbonus.domain.basket.BasketRequestHelper
import ru.melvilor.dmbonus.domain.basket.BasketVariantsInteractor
import ru.melvilor.dmbonus.domain.cart.DeletePromocodeInteractor
import ru.melvilor.dmbonus.domain.cart.AddPromocodeInteractor
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.formatPrice
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.LastAppliedPromoCodeModel
import ru.melvilor.dmbonus.model.basket.BasketError
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.services.nav.argsmapper.DmSnackbarArgsMapper
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException

class PromocodeInputViewModel(
    private val basketRepository: BasketRepository,
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val basketRequestHelper: BasketRequestHelper,
    private val basketPromoInteractor: BasketPromoInteractor,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val dmSnackbarArgsMapper: DmSnackbarArgsMapper,
    private val analytics: Analytics,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsInteractor,
    private val addPromocodeInteractor: AddPromocodeInteractor,
    private val deletePromocodeInteractor: DeletePromocodeInteractor,
    private val feature: FeatureFlags,
    private val thresholdMapper: q0,
) : BaseViewModel() {

    companion object {

        /**
         * Fills the error with the threshold price formatted into the message, or with an empty
         * argument when the price is null. It then marks the code not applied and the field as an
         * error, and redraws the field with the current text.
         */
        private fun handlePriceError(viewModel: PromocodeInputViewModel, price: BigDecimal?) {
            with(viewModel) {
                promoCodeError = resManager.getString(R.string.basket_promo_code_price_error, price?.formatPrice() ?: "")
                requestState = RequestState.Idle
                applyStatusState.value = ApplyStatus.NOT_APPLIED
                validation = Validation.ERROR
                updateInputFields(promoCode)
            }
        }

        /**
         * The state fields are set before updateInputFields, so the redraw shows the check icon
         * and no error. The code is then stored as the last applied one and the storage flag is
         * raised. A success snackbar is shown and the basket is refreshed through safeSubscribe.
         */
        private fun handleApplySuccess(viewModel: PromocodeInputViewModel, appliedPromoCode: String) {
            with(viewModel) {
                promoCodeError = ""
                requestState = RequestState.Idle
                applyStatusState.value = ApplyStatus.APPLIED
                validation = Validation.VALIDATED
                updateInputFields(appliedPromoCode)
                val lastAppliedPromoCode = LastAppliedPromoCodeModel(appliedPromoCode)
                basketPromoInteractor.setLastAppliedPromoCode(lastAppliedPromoCode)
                basketPromoInteractor.promoCodeStorage.isPromoCodeApplied = true
                val textRes = resManager.getString(R.string.basket_promo_code_applied)
                val msg = dmSnackbarArgsMapper.success(textRes)
                nav.showSnackbar(msg)
                safeSubscribe(null) { basketRepository.refreshBasket() }
            }
        }

        /**
         * Logs the failure, shows a generic error snackbar and returns the request state to idle;
         * the error message and validation are not touched here.
         */
        private fun handleApplyError(viewModel: PromocodeInputViewModel, throwable: Throwable) {
            with(viewModel) {
                ErrorLogger.log(throwable)
                requestState = RequestState.Idle
                // Validation and the error text keep their previous values, so the field looks as
                // it did before the request. Only the loading indicators stop, because
                // requestState is now Idle.
                updateInputFields(promoCode)
                val textRes = resManager.getString(R.string.general_toast_error)
                val msg = dmSnackbarArgsMapper.error(textRes)
                nav.showSnackbar(msg)
            }
        }
    }

    data class CheckPromoCodeResult(
        val isPersonalPromoCode: Boolean,
        val isFindCheaper: Boolean,
        val thresholdPrice: Price?,
        val promoError: BasketError?,
        val isTotalPriceValidated: Boolean,
    )

    /**
     * Published through applyStatus. init and the success handler set APPLIED; every error path
     * and every text edit set NOT_APPLIED.
     */
    enum class ApplyStatus {
        NOT_APPLIED, APPLIED
    }

    /**
     * Promo code input field.
     */
    val promoCodeFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val promoCodeField = promoCodeFieldState.asStateFlow()

    /**
     * Button that applies the entered promo code.
     */
    val applyButtonState = MutableStateFlow<MainButtonContainer.State?>(null)
    val applyButton = applyButtonState.asStateFlow()
    /**
     * Read from the screen arguments in start. It is null when the key is absent.
     */
    var bonusCardInput: String? = null
    var fromCheckout: Boolean = false
    /**
     * Progress turns on isLoading for both widgets and makes onPromoCodeValueChanged ignore edits.
     */
    var requestState: RequestState = RequestState.Idle
    /**
     * Copy of the stored code taken in start. It is not changed afterwards by this class.
     */
    var initialPromoCode: String = ""
    /**
     * VALIDATED shows the check suffix icon, ERROR puts the field into its error widget state, and
     * IDLE shows neither.
     */
    private var validation: Validation = Validation.IDLE
    /**
     * Current text of the field. The add paths compare it after the response to drop results for a
     * code the user has since changed.
     */
    var promoCode: String = ""
    private val applyStatusState = MutableStateFlow<ApplyStatus>(ApplyStatus.NOT_APPLIED)
    val applyStatus = applyStatusState.asStateFlow()
    var hasPendingRequest: Boolean = false
    /**
     * Shown as the field's errorMessage. It is reset to empty on every edit and on success.
     */
    private var promoCodeError = ""
    /**
     * Read lazily once, so the first apply click fixes the path used for the rest of this view
     * model's life.
     */
    private val isNewPromoCode: Boolean by lazy { feature.isNewPromoCodeApplyEnabled() }

    /**
     * getBoolean returns false when the flag is absent. promoCode is reloaded from storage without
     * a redraw, because init already drew the field with that same stored code.
     */
    override fun start(args: Bundle, savedState: Bundle?) {
        bonusCardInput = args.getString("BONUS_CARD_INPUT_KEY")
        fromCheckout = args.getBoolean("FROM_CHECKOUT")
        promoCode = basketPromoInteractor.promoCodeStorage.getLastAppliedPromoCode().code
        initialPromoCode = promoCode
    }

    /**
     * Runs at construction, before start. It must stay below the field declarations:
     * updateInputFields writes the two state flows and reads requestState, validation and
     * promoCodeError, which would not be set yet if this block came first.
     */
    init {
        val promoCodeStorage = basketPromoInteractor.promoCodeStorage
        // The code counts as applied if the interactor reports one or a non-empty last code is
        // stored.
        if (basketPromoInteractor.hasAppliedPromoCode() || promoCodeStorage.getLastAppliedPromoCode().code.isNotEmpty()) {
            applyStatusState.value = ApplyStatus.APPLIED
            validation = Validation.VALIDATED
        } else {
            applyStatusState.value = ApplyStatus.NOT_APPLIED
            validation = Validation.IDLE
        }
        updateInputFields(promoCodeStorage.getLastAppliedPromoCode().code)
    }

    private suspend fun addNewPromoCode(promoCode: String) {
        try {
            val personalPriceParams = getPersonalPriceParamsInteractor.invoke()
            val response = addPromocodeInteractor.invoke(promoCode, personalPriceParams)
            // The user changed the text while the request ran, so the response is discarded
            // without touching any state.
            if (this.promoCode != promoCode) return
            val priceValidation = response.validation
            val promoError = response.promocodeError
            when {
                // Only an explicit false fails the price check; a null validation or a null flag
                // skips it. Example: validation with isTotalPriceValidated = false and
                // thresholdPrice 500 shows the price error with 500 formatted. Otherwise a
                // non-null promocodeError shows its description, and with neither the code is
                // applied.
                priceValidation?.isTotalPriceValidated == false ->
                    handlePriceError(this, priceValidation.thresholdPrice)

                promoError != null -> showPromoCodeError(promoError.description)

                else -> handleApplySuccess(this, promoCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleApplyError(this, e)
        }
    }

    /**
     * Path used when the feature flag is off. It has no price check, and its caller does not set
     * Progress, so no spinner shows and the field stays editable while the request runs.
     */
    private suspend fun addPromoCode(promoCode: String) {
        updateInputFields(promoCode)
        try {
            val personalPriceParams = getPersonalPriceParamsInteractor.invoke()
            val response = addPromocodeInteractor.invoke(promoCode, personalPriceParams)
            // Since edits are possible on this path, this guard drops the response when the text
            // changed meanwhile.
            if (this.promoCode != promoCode) return
            val promoError = response.promocodeError
            if (promoError != null) {
                showPromoCodeError(promoError.description)
            } else {
                handleApplySuccess(this, promoCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleApplyError(this, e)
        }
    }

    /**
     * The stored code is read before it is cleared, so both analytics calls receive the code being
     * removed. The stored code and the applied flag are then reset and the screen is closed.
     */
    fun removePromoCode() {
        val promo = basketPromoInteractor.promoCodeStorage.getLastAppliedPromoCode().code
        analytics.removePromoCode(promo)
        loyaltyAnalytics.promoCodeRemoved(promo)
        basketPromoInteractor.setLastAppliedPromoCode(LastAppliedPromoCodeModel.EMPTY)
        basketPromoInteractor.promoCodeStorage.isPromoCodeApplied = false
        nav.pop()
    }

    fun showPromoCodeError(errorMsg: String?) {
        // A null or empty message falls back to the generic wrong-code text. For example, a blank
        // apply click passes null.
        promoCodeError = if (errorMsg.isNullOrEmpty()) resManager.getString(R.string.basket_promo_code_wrong) else errorMsg
        requestState = RequestState.Idle
        applyStatusState.value = ApplyStatus.NOT_APPLIED
        validation = Validation.ERROR
        updateInputFields(promoCode)
    }

    /**
     * The flows are not derived from the fields, so this rebuild has to be called after every
     * state change. Button enablement follows the promoCode parameter, which shadows the field.
     * Example: init passes the stored code while the field is still "", so a stored non-empty code
     * enables the button.
     */
    fun updateInputFields(promoCode: String?) {
        promoCodeFieldState.value = TextFieldItem.State(
            id = "promocode",
            label = resManager.getString(R.string.promo_code),
            text = promoCode ?: "",
            fill = TextFieldItemFill.AdditionalOutlined,
            size = TextFieldItemSize.ExactSize.Large,
            maxLines = 1,
            prefixIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_promocode,
            onChange = ::onPromoCodeValueChanged,
            isLoading = requestState is RequestState.Progress,
            errorMessage = promoCodeError,
            suffixButton = if (validation == Validation.VALIDATED) {
                // The check icon appears only when validation is VALIDATED.
                IconForButton(icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check))
            } else {
                null
            },
            state = if (validation == Validation.ERROR) {
                WidgetState.ERROR
            } else {
                WidgetState.ENABLED
            }
        )

        applyButtonState.value = MainButtonContainer.State.Single(
            buttonProperties = ButtonItem.State(
                id = "",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.basket_promo_code_apply),
                onClick = ::onApplyButtonClick,
                isLoading = requestState is RequestState.Progress,
                isEnabled = !promoCode.isNullOrEmpty(),
                width = ViewDimension.MatchParent
            )
        )
    }

    /**
     * Callbacks that carry the same value, and edits during Progress, are ignored. Any real edit
     * clears the error and marks the code not applied, so an applied code has to be applied again
     * after it is changed.
     */
    private fun onPromoCodeValueChanged(hasFocus: Boolean, value: String, previousValue: String) {
        if (value != promoCode && requestState !is RequestState.Progress) {
            promoCodeError = ""
            promoCode = value
            applyStatusState.value = ApplyStatus.NOT_APPLIED
            validation = Validation.IDLE
            updateInputFields(value)
        }
    }

    private fun onApplyButtonClick(state: ButtonItem.State) {
        // The current text is captured so the launched coroutine can later detect edits made after
        // the click. For example, "  " is blank and goes straight to the error.
        val enteredCode = promoCode
        if (enteredCode.isBlank()) {
            showPromoCodeError(null)
            updateInputFields(enteredCode)
        } else if (isNewPromoCode) {
            // Progress is set before the launch so both spinners show and edits are blocked until
            // a handler returns to Idle.
            requestState = RequestState.Progress()
            updateInputFields(enteredCode)
            viewModelScope.launch {
                addNewPromoCode(enteredCode)
            }
        } else {
            viewModelScope.launch {
                addPromoCode(enteredCode)
            }
        }
    }
}
