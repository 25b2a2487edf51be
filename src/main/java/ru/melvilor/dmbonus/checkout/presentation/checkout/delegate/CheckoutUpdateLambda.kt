/*
 * Reloads the checkout and brings the view model's state, error reporting and analytics up to
 * date. `invoke` first calls `viewModel.loadBasket()`, then runs `BasketAndPaymentLoader`, which
 * fetches payment content with `PaymentFetcher` while the checkout request runs. The combined
 * result is wrapped in a `Result`. On success, `handleSuccess` writes the basket, payment content
 * and load states into the shared `CheckoutViewModel` and routes basket errors. It sends a
 * `checkoutViewed` event when the reason is `Open`, or leaves the screen if no order remains. On
 * failure, the state becomes an error screen whose button retries with the same arguments.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.CheckoutShownData
import ru.melvilor.dmbonus.checkout.domain.exception.EmptyInstorePlusException
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.CheckoutState
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutViewModel.ResultCallback
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.ext.ensureNotNull
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.defaultErrorSource
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * One update run, set by `updateReason`. On the success path `callback` receives `onSuccess`
 * before any state is touched. On the failure path it receives `onError` before the cancellation
 * check. `onDone` runs only after the basket content has been shown, and `checkoutScreen` is
 * invoked once the state has been written.
 */
internal class CheckoutUpdateLambda(
    private val viewModel: CheckoutViewModel,
    private val updateReason: CheckoutErrorState,
    private val callback: ResultCallback?,
    private val onDone: (() -> Unit)?,
    private val checkoutScreen: CheckoutDelegateListener,
) {
    /**
     * The try only wraps the loading step, so exceptions thrown inside `handleSuccess` reach the
     * caller unhandled. `scope` is used only to check `isActive` after loading.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.loadBasket()
        val result: Result<LoadedCheckoutModel> = try {
            // `coroutineScope` gives the loader a child scope for its `async` payment fetch. If
            // the checkout request or the payment fetch fails, the sibling is cancelled and the
            // single throwable lands in the catch below. The block returns only after both have
            // finished.
            Result.success(coroutineScope { BasketAndPaymentLoader(viewModel, updateReason).load(this) })
        } catch (e: Throwable) {
            // Every throwable goes to the shared exception handler before it is wrapped,
            // cancellation included.
            viewModel.exceptionHandler.handle(e, defaultErrorSource(), false, true)
            Result.failure(e)
        }
        // A `Result` holds either a value or an exception, so exactly one of the two branches
        // below runs.
        if (result.isSuccess) {
            handleSuccess(scope, result.getOrThrow())
        }
        val e = result.exceptionOrNull()
        if (e != null) {
            callback?.onError(e)
            // After cancellation the callback has already heard of the error, but the state,
            // logging and tracking are left alone. The exception is not rethrown, so `invoke`
            // returns normally.
            if (e is CancellationException) {
                return
            }
            val error = viewModel.resourceManager.getString(R.string.general_error)
            // The retry action carries the same reason, `onDone`, screen and callback, so pressing
            // the button repeats this update with identical settings.
            val requestState = RequestState.Error(
                text = error,
                imageRes = UiR.drawable.ic_something_wrong,
                onButtonClick = CheckoutRetryAction(viewModel, updateReason, onDone, checkoutScreen, callback),
            )
            viewModel.mutableState.value = CheckoutState.Error(requestState)
            checkoutScreen.invoke()
            logException(e)
            // The tracker gets `false` for the instore plus flag when any link of the holder chain
            // is null.
            val instorePlusDelegate = viewModel.checkoutHolder?.graph?.delegates?.instorePlusDelegate
            viewModel.checkoutTracker.onError(e, instorePlusDelegate?.isInstorePlus() == true)
        }
    }

    /**
     * Turns a loaded checkout into screen state, error handling, analytics and navigation. It
     * chooses among three paths by whether the basket has any order explicitly marked as not
     * postponed.
     */
    private fun handleSuccess(
        scope: CoroutineScope,
        loaded: LoadedCheckoutModel,
    ) {
        // Success is reported before the `isActive` check and before the delegate lookups. A
        // caller can therefore be told the load succeeded even when the early returns below leave
        // the state untouched.
        callback?.onSuccess()
        val checkoutResponse = loaded.checkoutModel
        viewModel.paymentContent = loaded.paymentContent
        if (!scope.isActive) return

        val delivery = viewModel.deliveryRepository.getDelivery()
        val holder = viewModel.checkoutHolder
        // If the holder graph lacks either delegate, the method returns without setting `Content`
        // or storing the basket. Only `paymentContent` has been written by then.
        val instorePlusDelegate = holder?.graph?.delegates?.instorePlusDelegate ?: return
        val analyticsDelegate = holder?.graph?.delegates?.analyticsDelegate ?: return

        viewModel.mutableState.value = CheckoutState.Content
        viewModel.basket = checkoutResponse.checkout
        val isInstorePlus = instorePlusDelegate.isInstorePlus()
        viewModel.checkoutTracker.onSuccess(checkoutResponse.response, isInstorePlus)

        // Only orders with `isPostponed == false` count here, so orders flagged `null` are
        // excluded too. A null basket or null orders list also yields null and falls through to
        // the instore plus or exit branches.
        val notPostponedOrders = viewModel.basket?.orders?.filter { it.isPostponed == false }
        if (!notPostponedOrders.isNullOrEmpty()) {
            // Payment, bonus and certificate loads are reset to IDLE, so their sections start
            // fresh against the new basket.
            val idle = LoadState.IDLE
            viewModel.paymentLoadState = idle
            viewModel.bonusLoadState = idle
            viewModel.certificateLoadState = idle

            // Invalid promo code is reported with a snackbar
            val promoCodeInteractor = viewModel.promoCodeInteractor
            val errors = viewModel.basket?.errors
            // Null entries in the error list are skipped by the safe call, and a null list gives
            // `false`.
            val hasInvalidVoucher = errors?.any { it?.code == "invalid_voucher" } == true
            if (promoCodeInteractor.isPromoCodeEnabled() && hasInvalidVoucher) {
                viewModel.showErrorSnackBar(
                    promoCodeInteractor.resourceManager.getString(R.string.basket_promo_code_not_valid)
                )
            }

            viewModel.basketErrorsInteractor.handleErrors(viewModel.basket?.errors, CheckoutErrorAction(viewModel))
            // When this update was triggered by an HTTP failure, the mapper may turn the original
            // exception into an error screen. A non-null result replaces the `Content` state set
            // above, even though the basket loaded. Its retry goes through
            // `CheckoutHttpRetryAction`, and its second action opens the main page.
            if (updateReason is CheckoutErrorState.Failed.Http) {
                val empty = viewModel.networkErrorMapper.map(
                    updateReason.exception,
                    R.color.surface_secondary,
                    viewModel.mainPageNavigation::gotoMainPage,
                    CheckoutHttpRetryAction(viewModel, onDone, checkoutScreen),
                )
                if (empty != null) {
                    viewModel.mutableState.value = CheckoutState.Error(empty)
                }
            }
            val basketErrors = viewModel.basket?.errors
            if (basketErrors != null) {
                viewModel.deepDiscountInteractor.handleErrors(basketErrors, DeepDiscountErrorAction(viewModel))
            }
            // The screen is invoked after every state write above and before analytics is
            // assembled.
            checkoutScreen.invoke()

            val basket = viewModel.basket
            val hasVouchers = (basket?.appliedVouchers ?: emptyList()).isNotEmpty()
            val cartAnalytics = analyticsDelegate.cartAnalytics
            val deliveryMapper = analyticsDelegate.deliveryMapper
            // The family flag is true only when the loyalty card's flags contain "family". Any
            // null on the way gives `false`.
            val isFamily = analyticsDelegate.holder?.graph?.delegates?.mainDelegate?.loyalty?.card
                ?.flags?.contains("family") == true
            if (basket != null) {
                val unavailableReason = basket.unavailableReason
                val giftCards = basket.giftCards
                val isPrepaid = basket.isPrepaid
                val bonusAmountValue = basket.bonusAmount
                val summary = basket.summary
                val bonusCard = basket.bonusCard
                val groups = basket.groups
                // Analytics values are built only when `groups` is non-null and at least one group
                // is selected. They are sent only when `updateReason` is `Open`.
                if (groups != null) {
                    val selectedGroups = groups.filter { it.isSelected }
                    // With two or more selected groups, per-group values are collected in order:
                    // text fields through `appendSeparated`, and ids, delivery prices and delivery
                    // types as lists joined with ";".
                    if (selectedGroups.size > 1) {
                        val groupCount = selectedGroups.size
                        val daysBetween = StringBuilder()
                        val itemsCounts = StringBuilder()
                        val ids = ArrayList<String>()
                        val deliveryPrices = ArrayList<Float>()
                        val deliveryTypes = ArrayList<String>()
                        val quantities = StringBuilder()
                        val totals = StringBuilder()
                        val paymentTypes = StringBuilder()
                        val deliveryMethods = StringBuilder()
                        var hasCash = false
                        // An empty `previousDate` marks that no earlier dated group exists yet, so
                        // no gap is recorded for the first group.
                        var previousDate = ""
                        for (group in selectedGroups) {
                            val date = group.deliveryDate
                            val items = group.items
                            val method = group.deliveryMethod
                            ids.add(group.id ?: "")
                            // A missing delivery price becomes 0 before conversion to `Float`.
                            deliveryPrices.add(group.deliveryPrice?.price.orZero().toFloat())
                            deliveryTypes.add(deliveryMapper.map(delivery, method, group.deliveryVariant))
                            val paymentTypeName = group.paymentType?.let { CheckoutAnalyticsDelegate.paymentTypeName(it) }
                            CheckoutAnalyticsDelegate.appendSeparated(paymentTypeName ?: "", paymentTypes)
                            CheckoutAnalyticsDelegate.appendSeparated(method?.name ?: "", deliveryMethods)
                            // Becomes true once any selected group offers a CASH payment method,
                            // and stays true.
                            hasCash = hasCash || group.paymentMethods.any { it.type == PaymentType.CASH }
                            CheckoutAnalyticsDelegate.appendSeparated(items?.size.orZero().toString(), itemsCounts)
                            // Days between deliveries of neighbouring groups
                            if (previousDate.isNotEmpty() && date != null) {
                                // The absolute millisecond gap is truncated to whole days. For
                                // example, two dates 36 hours apart give 129600000 ms, which
                                // records "1". A group with a null date resets `previousDate` to
                                // "", so for groups A (dated), B (no date), C (dated) neither the
                                // A–B nor the B–C gap is recorded.
                                val diff = abs(
                                    DateUtils2.parseServerDate(date).time - DateUtils2.parseServerDate(previousDate).time
                                )
                                CheckoutAnalyticsDelegate.appendSeparated(
                                    TimeUnit.MILLISECONDS.toDays(diff).toString(), daysBetween
                                )
                            }
                            previousDate = date ?: ""
                            // Groups with null `items` add nothing to `quantities`, while
                            // `itemsCounts` records 0 for them. The two strings can therefore hold
                            // different numbers of entries.
                            if (items != null) {
                                CheckoutAnalyticsDelegate.appendSeparated(items.sumOf { it.quantity }.toString(), quantities)
                            }
                            CheckoutAnalyticsDelegate.appendSeparated(
                                group.prices?.totalPrice?.price.toString(), totals
                            )
                        }
                        val deliveryName = delivery?.let { CheckoutAnalyticsDelegate.deliveryName(it) }.toString()
                        val totalSum = summary?.total.orZero().toFloat()
                        val bonusAmount = (bonusAmountValue ?: 0.0).toFloat()
                        val isGiftCardUsed = giftCards?.any { it.use } == true
                        val unavailableCount = unavailableReason?.products?.size.orZero()
                        // Active bonuses need both the status "active" and a positive
                        // `activeBonus`. A missing card fails the first test.
                        val hasActiveBonuses = (bonusCard?.status ?: "") == "active" &&
                            (bonusCard?.activeBonus ?: 0.0) > 0.0
                        val basketType = analyticsDelegate.basketType(basket)
                        // The split mode comes from the payment split interactor: "altogether" or
                        // "in_halves".
                        val splitMode = if (analyticsDelegate.paymentSplitInteractor.isAltogether()) "altogether" else "in_halves"
                        val groupsDescription = analyticsDelegate.groupsDescription(selectedGroups)
                        val isAvailable = analyticsDelegate.holder?.graph?.delegates?.instorePlusState?.isAvailable == true
                        if (updateReason is CheckoutErrorState.Open) {
                            cartAnalytics.checkoutViewed(
                                CheckoutShownData(
                                    if (paymentTypes.isNotEmpty()) paymentTypes.toString() else null,
                                    if (deliveryMethods.isNotEmpty()) deliveryMethods.toString() else null,
                                    groupCount,
                                    daysBetween.toString(),
                                    itemsCounts.toString(),
                                    quantities.toString(),
                                    totals.toString(),
                                    isAvailable,
                                    ids.joinToString(";"),
                                    deliveryPrices.joinToString(";"),
                                    deliveryName,
                                    totalSum,
                                    deliveryTypes.joinToString(";"),
                                    bonusAmount,
                                    hasCash,
                                    isPrepaid,
                                    hasVouchers,
                                    basketType,
                                    unavailableCount,
                                    isFamily,
                                    hasActiveBonuses,
                                    splitMode,
                                    groupsDescription,
                                    isGiftCardUsed,
                                )
                            )
                        }
                    } else if (selectedGroups.isNotEmpty()) {
                        // With exactly one selected group, raw values are passed without
                        // separators. The group count is 1, the days-between field is null and the
                        // split mode is an empty string.
                        val group = selectedGroups.first()
                        val items = group.items
                        val method = group.deliveryMethod
                        val paymentTypeName = group.paymentType?.let { CheckoutAnalyticsDelegate.paymentTypeName(it) }
                        val methodName = method?.name
                        val itemsCount = items?.size.orZero()
                        // Stays null when the group has no items, and the null is passed on as is.
                        val quantity = items?.sumOf { it.quantity }
                        val totalPrice = group.prices?.totalPrice?.price?.toString()
                        val ids = listOf(group.id ?: "")
                        val deliveryPrice = group.deliveryPrice?.price.orZero()
                        val deliveryName = delivery?.let { CheckoutAnalyticsDelegate.deliveryName(it) }.toString()
                        val totalSum = summary?.total.orZero().toFloat()
                        val deliveryTypes = listOf(deliveryMapper.map(delivery, method, group.deliveryVariant))
                        val bonusAmount = (bonusAmountValue ?: 0.0).toFloat()
                        val hasCash = group.paymentMethods.any { it.type == PaymentType.CASH }
                        val basketType = analyticsDelegate.basketType(basket)
                        val hasActiveBonuses = (bonusCard?.status ?: "") == "active" &&
                            (bonusCard?.activeBonus ?: 0.0) > 0.0
                        val groupsDescription = analyticsDelegate.groupsDescription(listOf(group))
                        val isGiftCardUsed = giftCards?.any { it.use } == true
                        if (updateReason is CheckoutErrorState.Open) {
                            val isAvailable = analyticsDelegate.holder?.graph?.delegates?.instorePlusState?.isAvailable == true
                            cartAnalytics.checkoutViewed(
                                CheckoutShownData(
                                    paymentTypeName,
                                    methodName,
                                    1,
                                    null,
                                    itemsCount.toString(),
                                    quantity?.toString(),
                                    totalPrice,
                                    isAvailable,
                                    ids.joinToString(";"),
                                    deliveryPrice.toString(),
                                    deliveryName,
                                    totalSum,
                                    deliveryTypes.joinToString(";"),
                                    bonusAmount,
                                    hasCash,
                                    isPrepaid,
                                    hasVouchers,
                                    basketType,
                                    unavailableReason?.products?.size.orZero(),
                                    isFamily,
                                    hasActiveBonuses,
                                    "",
                                    groupsDescription,
                                    isGiftCardUsed,
                                )
                            )
                        }
                    }
                }
            }
            // Runs only on this content path, after analytics. It does not run in the two
            // navigation branches below.
            onDone?.invoke()
        } else if (instorePlusDelegate.isInstorePlus()) {
            val delegates = instorePlusDelegate.holder?.graph?.delegates
            val orderId = delegates?.instorePlusState?.navigationModel?.orderId
            val basket = instorePlusDelegate.holder?.graph?.delegates?.mainDelegate?.basket
            val crashlytics = FirebaseCrashlytics.getInstance()
            val isAnyPostponed = basket?.orders?.any { it.isPostponed == true }
            val isAnyNullPostponed = basket?.orders?.any { it.isPostponed == null }
            val isEmpty = basket?.orders.isNullOrEmpty()
            val isInstorePlusBasket = basket?.isInstorePlus
            val message = "orderId: $orderId isEmpty: $isEmpty isAnyPostponed: $isAnyPostponed" +
                " isAnyNullPostponed $isAnyNullPostponed isInstorePlus: $isInstorePlusBasket"
            crashlytics.recordException(EmptyInstorePlusException(message))
            instorePlusDelegate.router.pop()
        } else {
            // For a regular checkout with no order marked as not postponed, the flow closes
            // through the exit handler.
            instorePlusDelegate.exitHandler.close()
        }
    }

    /**
     * Loads the checkout and the payment content concurrently and returns them together as one
     * `LoadedCheckoutModel`.
     */
    private class BasketAndPaymentLoader(
        private val viewModel: CheckoutViewModel,
        private val updateReason: CheckoutErrorState,
    ) {
        suspend fun load(scope: CoroutineScope): LoadedCheckoutModel {
            // The payment fetch starts at once in the given scope and runs while the checkout
            // request below is made. It is awaited only after the checkout has returned.
            val paymentDeferred = scope.async { PaymentFetcher(viewModel).fetch() }
            val isLoyaltyApplied = viewModel.checkoutHolder?.graph?.delegates?.instorePlusState?.isLoyaltyApplied == true
            val isInstorePlus = viewModel.checkoutHolder?.graph?.delegates?.instorePlusDelegate?.isInstorePlus() == true
            val holder = viewModel.checkoutHolder
            val orderId = holder?.graph?.delegates?.instorePlusState?.navigationModel?.orderId
            // Instore plus checkouts are fetched by `guid` and `orderId` from the navigation
            // model, both passed through `ensureNotNull` first. Other checkouts go through the
            // regular use case.
            val basket = if (isInstorePlus) {
                val guid = holder?.graph?.delegates?.instorePlusState?.navigationModel?.guid
                ensureNotNull(guid, "guid is null")
                ensureNotNull(orderId, "orderId is null")
                viewModel.instorePlusCheckoutUseCase.getCheckout(guid, orderId)
            } else {
                // Refresh is requested for every reason except `Open` and `Restore`. For example,
                // `Failed.Http` gives `needRefresh = true`.
                val needRefresh = !(updateReason is CheckoutErrorState.Open || updateReason is CheckoutErrorState.Restore)
                val isNewPaymentFlow = viewModel.isNewPaymentFlow.value
                viewModel.checkoutUseCase.getCheckout(needRefresh, isLoyaltyApplied, isNewPaymentFlow)
            }
            val payment = paymentDeferred.await()
            return LoadedCheckoutModel(basket, payment)
        }
    }

    /**
     * Thin wrapper so the payment request can run as its own async task inside the loader.
     */
    private class PaymentFetcher(
        private val viewModel: CheckoutViewModel,
    ) {
        suspend fun fetch(): PaymentContent {
            return viewModel.loadPaymentContent()
        }
    }
}
