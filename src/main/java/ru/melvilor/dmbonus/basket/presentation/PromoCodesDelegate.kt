/*
 * Validates a typed promo code, sends it to the cart, and turns the server's answer into an inline
 * message, a snackbar or navigation. It also builds the promo-code block state for the list.
 * applyPromoCode writes the mutable fields enteredPromoCode, errorMessage, isValid and isLoading.
 * createPromoCodesState later reads those fields and caches the applied vouchers, which the next
 * apply uses as a fallback when the repository has no snapshot. submitPromoCode and
 * removePromoCode only launch work in delegateScope, so their results arrive later. Each server
 * call's outcome is sent to the monitoring API under the name "cart_promocode".
 */
package ru.melvilor.dmbonus.basket.presentation

import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.BasketViewContract
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.basket.mappers.promocodes.PromoCodesMapper
import ru.melvilor.dmbonus.domain.cart.ApplyPromocodeUseCase
import ru.melvilor.dmbonus.domain.cart.CartCheckoutUseCase
import ru.melvilor.dmbonus.domain.cart.GetAppliedPromocodeInteractor
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.AppliedVouchers
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PromoCodesDelegate (
    private val promoCodesMapper: PromoCodesMapper,
    private val nav: AppNavigator,
    private val navCart: BasketNavigator,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    internal val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    private val addPromocodeInteractor: ApplyPromocodeUseCase,
    internal val deletePromocodeInteractor: CartCheckoutUseCase,
    internal val loyaltyAnalytics: LoyaltyReporter,
    private val cartErrorMessageMapper: ErrorMessageMapper,
    private val getAppliedPromocodeInteractor: GetAppliedPromocodeInteractor,
    private val apm: MonitoringApi,
    feature: FeatureFlagManager,
) : BaseDelegate(), BasketViewContract {

    companion object {
        /**
         * Accepts one or more Latin letters, Cyrillic letters (including ё) or digits, ignoring
         * case. "SALE10" and "скидка" match; "SALE-10" and "SALE 10" do not.
         */
        private val promoCodeRegex = "^[a-zа-яё0-9]+$".toRegex(RegexOption.IGNORE_CASE)
    }

    /**
     * Read lazily on first use; it is passed as isSilent to every applyPromocode call.
     */
    internal val preferQuickPayFlag by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)
    /**
     * Prefixed with the delegate's uuid; the PROMOCODE_NOT_COMPATIBLE branch also passes it to
     * navCart.openUrl.
     */
    internal val logTag = "$uuid PromoCodesDelegate"

    override var view: BasketViewContract.BasketView? = null
    override var isLoading = false

    /**
     * Set to the trimmed input at the start of each apply, cleared to "" on success or
     * substitution, and shown as the block's title.
     */
    var enteredPromoCode: String? = null

    /** True when the block is shown on the checkout screen (its view model sets it), false in the cart. */
    var isInCheckout = false
    /**
     * Inline subtitle under the input. It is cleared only on success, so branches that do not
     * assign it keep the previous message.
     */
    internal var errorMessage: String? = null
    /**
     * Set to false only by the local format check; createPromoCodesState reads it once and resets
     * it to true, so the invalid mark appears in one built state only.
     */
    internal var isValid = true
    /**
     * Forwarded to applyPromocode as isMelvilorCard.
     */
    internal var isPartialApply = false
    /**
     * Cached by createPromoCodesState; used when the repository returns null delivery items.
     */
    private var appliedVouchers: List<AppliedVouchers>? = null

        val stateDelegate = BasketStateObserver(this)

    /**
     * Runs the format check, applies the code once, and maps the result into state, snackbars or
     * navigation. It always ends by clearing isLoading and asking the view to show content.
     */
    internal suspend fun applyPromoCode(code: String, force: Boolean) {
        val trimmedCode = code.trim()
        enteredPromoCode = trimmedCode

        // A 31-character code fails here even if every character matches the pattern; an empty or
        // all-space input fails both checks.
        val isValidLength = trimmedCode.length in 1..30
        val isValidFormat = trimmedCode.matches(promoCodeRegex)
        // Invalid input never reaches the server and sends no monitoring message;
        // notifyHostChanged lets the host rebuild and show the error.
        if (!isValidLength || !isValidFormat) {
            errorMessage = resManager.getString2(R.string.basket_promo_code_invalid_format_error)
            isValid = false
            isLoading = false
            view?.showContent()
            notifyHostChanged()
            return
        }

        // Snapshot taken before applying, so the branches below can tell "already applied" and
        // "replaced" apart from a plain apply.
        val previousPromoCodes = getAppliedPromocodeInteractor.cartRepository.getDeliveryItems()

        val result = runCatching {
            addPromocodeInteractor.applyPromocode(
                promocode = trimmedCode,
                isForced = force,
                isMelvilorCard = isPartialApply,
                isSilent = preferQuickPayFlag
            )
        }
        // Failures go to the error reporter here; the second onFailure below then shows the
        // generic snackbar, in that order.
        result.onFailure { generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true) }
        result.onSuccess {
            val errorCode = it.error?.code

            // Logs the attempt as a normal message with the server's error name when there is one;
            // only exceptions produce an error message.
            reportError(
                promoCode = trimmedCode,
                promoCodeError = errorCode?.nameFromApi,
                e = null
            )

            if (errorCode == null) {
                enteredPromoCode = ""
                errorMessage = null
                // Falls back from the repository snapshot to the cached vouchers and then to 0.
                // For example, a null snapshot with two cached vouchers gives 2.
                val wasPreviousCodesCount = previousPromoCodes?.size
                    ?: appliedVouchers?.size.orZeroInt()
                val actualPromoCodes = getAppliedPromocodeInteractor.cartRepository.getDeliveryItems().map { it.promocode }
                // Compared uppercased, so "sale10" matches a stored "SALE10".
                val promocode = trimmedCode.trim().uppercase()
                // Order matters: a forced apply always reports "applied", even if the code was
                // already present or replaced another.
                when {
                    force -> nav.showSnackbarText(resManager.getString2(R.string.basket_promo_code_applied), false)
                    previousPromoCodes?.any { it.promocode == promocode }
                            ?: appliedVouchers?.any { it.promoCode == promocode } == true ->
                        nav.showSnackbarText(resManager.getString2(R.string.basket_promo_code_already_applied), false)
                    // For example, with one code applied before and one code in the cart now that
                    // matches this one, 1 <= 1 counts as a replacement.
                    promocode in actualPromoCodes && actualPromoCodes.size <= wasPreviousCodesCount ->
                        nav.showSnackbar(resManager.getString2(R.string.basket_promo_code_replaced))
                    else -> nav.showSnackbarText(resManager.getString2(R.string.basket_promo_code_applied), false)
                }
            } else {
                when(errorCode) {
                    CartErrorCode.PROMOCODE_SMALL_TOTAL_SUM -> {
                        // Looks up the threshold in the error info; if the key is missing, null
                        // goes to the mapper.
                        val thresholdAmount = it.error?.info
                            ?.firstOrNull { it.key == "PROMOCODE_TOTAL_SUM_THRESHOLD" }
                            ?.value
                        errorMessage = cartErrorMessageMapper.toMessage(errorCode, thresholdAmount)
                    }
                    CartErrorCode.PROMOCODE_NOT_FOUND,
                    CartErrorCode.PROMOCODE_INVALID_PRODUCTS,
                    CartErrorCode.PROMOCODE_EXPIRED,
                    CartErrorCode.PROMOCODE_WITH_GREATER_DISCOUNT_APPLIED,
                    CartErrorCode.PROMOCODE_NUMBER_EXCEEDED,
                    CartErrorCode.PROMOCODE_NOT_ELIGIBLE,
                    CartErrorCode.PROMOCODE_NOT_NEW_CUSTOMER -> {
                        errorMessage = cartErrorMessageMapper.toMessage(errorCode)
                    }
                    CartErrorCode.PROMOCODE_NOT_COMPATIBLE -> {
                        // Sets no inline message; the only reaction is navCart.openUrl.
                        navCart.openUrl(logTag)
                    }
                    CartErrorCode.PROMOCODE_NOT_APPLICABLE,
                    CartErrorCode.PROMOCODE_CALCULATION_ERROR,
                    CartErrorCode.INVALID_PROMO_TEMP_UNAVAILABLE -> cartErrorMessageMapper.toMessage(errorCode)?.let {
                        nav.showSnackbarText(it, false)
                    }
                    // Shows the mapped message both inline and as a snackbar with a region hint
                    // subtitle.
                    CartErrorCode.PROMOCODE_NOT_ELIGIBLE_FOR_REGION -> {
                        val message = cartErrorMessageMapper.toMessage(errorCode)
                        val hint = resManager.getString2(R.string.promo_code_not_eligible_for_region_hint)
                        errorMessage = message
                        message?.let { nav.showSnackbarWithSubtitle(it, hint, false) }
                    }
                    // Clears the input so the substituted code is not shown as pending.
                    CartErrorCode.PROMOCODE_SUBSTITUTED -> {
                        enteredPromoCode = ""
                        cartErrorMessageMapper.toMessage(errorCode)?.let {
                            nav.showSnackbar(it)
                        }
                    }
                    else -> {
                        // Any other code shows the server's raw message, which may be null.
                        errorMessage = it.error?.message
                    }
                }
            }
        }

        // Shows the generic error snackbar and logs the exception as a critical error message with
        // the trimmed code.
        result.onFailure { error ->
            AppLogger.LogLevel.VERBOSE
            nav.showSnackbarText(resManager.getString2(R.string.something_went_wrong_toast_error), true)
            reportError(trimmedCode, null, error)
        }

        // Reached on success, error and exception alike. Unlike the format-error path, it does not
        // call notifyHostChanged.
        isLoading = false
        view?.showContent()
    }

    /**
     * Caches the vouchers first, even when there is no view, then returns null without a view or
     * while the view is not refreshing. isEditable is true only while loading with a non-empty
     * code.
     */
    fun createPromoCodesState(appliedVouchers: List<AppliedVouchers>): PromoCodesItem.State? {
        this.appliedVouchers = appliedVouchers
        val view = view ?: return null
        val code = enteredPromoCode
        val error = errorMessage
        val valid = isValid
        isValid = true
        return if (view.isRefreshing) {
            val deletePromoCode = BasketStringReference(this)
            val params = PromoCodesMapper.PromoCodesState(
                promoCodes = appliedVouchers,
                isEditable = isLoading && code?.isNotEmpty() == true,
                title = code,
                subtitle = error,
                isApplied = valid,
                applyPromoCode = BasketRetryReference(this),
                deletePromoCode = deletePromoCode,
                promoCodeInfo = BasketSearchReference(this),
                promoCodeHandler = BasketFlagReference(this)
            )
            // Builds one row per voucher with a trash button that passes the button's id (the
            // promo code) to deletePromoCode. Rows are compared to the last one by equality, so a
            // voucher equal to the last one also gets no divider and the larger bottom padding.
            val promoCodeItems = appliedVouchers.map { voucher ->
                CategoryItem.State(
                    voucher.promoCode,
                    TextValueState(voucher.promoCode.uppercase(), TextStyleValue.Res(R.style.Bold_100B_BaseDark)),
                    TextValueState(voucher.name, TextStyleValue.Res(R.style.Regular_70_BaseNormal)),
                    hasDivider = appliedVouchers.lastOrNull() != voucher,
                    buttonIcon = ButtonIconItem.State(
                        voucher.promoCode,
                        ButtonIconItem.Shape.SQUARE,
                        ButtonIconItem.Fill.NONE,
                        ButtonIconItem.IconSize.SMALL,
                        icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                        onClick = { deletePromoCode(it.id) }
                    ),
                    onClick = null,
                    paddings = if (appliedVouchers.lastOrNull() == voucher) DpRectPresets.presetRect032
                    else DpRectPresets.presetRect008
                )
            }
            // With no applied codes the title is R.string.promo_code; with any applied it becomes
            // R.string.another_promo_code.
            val titleRes = if (params.promoCodes.isEmpty()) R.string.promo_code else R.string.another_promo_code
            PromoCodesItem.State(
                DpRectPresets.presetRect022,
                titleRes,
                params.title,
                promoCodeItems,
                params.isEditable,
                params.subtitle,
                params.isApplied,
                params.applyPromoCode,
                params.promoCodeInfo,
                params.promoCodeHandler
            )
        } else null
    }

    /**
     * Builds data with the code and, when given, the server error name; it sends an ErrorMessage
     * when e is present and a NormalMessage otherwise, both marked CRITICAL.
     */
    private fun reportError(
        promoCode: String,
        promoCodeError: String?,
        e: Throwable?
    ) {
        val fields = mutableListOf("promocode" to promoCode)
        if (promoCodeError != null) fields.add("promocode_error" to promoCodeError)
        if (e != null) {
            apm.sendMessage(LogMessage.ErrorMessage(
                name = "cart_promocode",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = fields,
                error = e))

        }
        else {
            apm.sendMessage(LogMessage.NormalMessage(
                name = "cart_promocode",
                importance = LogMessage.MessageImportance.CRITICAL,
                data = fields))
        }
    }


    /**
     * Does nothing when no parent listener is set.
     */
    fun notifyHostChanged() {
        parentListener?.onSuccess()
    }

    /** Applies code in the delegate's scope; force re-applies a code the server asked about. */
    fun submitPromoCode(code: String, force: Boolean) {
        // Returns immediately; validation and the server call run later inside the launched
        // coroutine.
        delegateScope.launch { BasketSaveLambda(this@PromoCodesDelegate, code, force)() }
    }

    /** Removes code from the cart in the delegate's scope. */
    fun removePromoCode(code: String?) {
        // A null code is passed on as "".
        delegateScope.launch { BasketCartUpdateLambda(this@PromoCodesDelegate, code.orEmpty())() }
    }
}
