/*
 * Supplies the success page's repayment block with its payment state: the selected variant, the
 * collapsed or expanded list, and the lists of variants to show. cacheOrderPayment finds an unpaid
 * order that needs a payment retry and loads its payment bindings into the order payment cache.
 * The two list getters read that cache and, when it holds nothing usable, fall back to the
 * checkout basket data. The click handlers update this state and then ask the parent listener to
 * redraw, and the repayment button hands the order to the card payment delegate.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.checkout.domain.BasketDataPassHolder
import ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader
import ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver
import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor
import ru.melvilor.dmbonus.domain.orders.needsPaymentRetry
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.successpage.SuccessPageFilter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.orderdetail.mapper.ChooseRepaymentStateMapper
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class SuccessPagePaymentDelegate(
    internal val checkoutPaymentInteractor: BasketDataPassHolder,
    internal val isMorePaymentsButtonVisibleInteractor: SuccessPageFilter,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    internal val chooseRepaymentMapper: ChooseRepaymentStateMapper,
    featureFlagManager: FeatureFlagManager,
    private val getSelectedPaymentForOrderInteractor: GetSelectedPaymentInteractor,
    private val ordersCachedPaymentInteractor: OrderPaymentLoader,
    private val getShortPaymentsByProviderInteractor: OrderPaymentVariantsResolver,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val dmPreferences: AppPreferences
) : SuccessPageBaseDelegate() {

    private var isProcessed = false

    private var isFirstAttempt = true

    /** Set once the repayment block has picked its first variant; after that the user's choice is kept. */
    var isPaymentVariantInitialized = false

    /**
     * Holds the variant the user tapped in onPaymentVariantClick, and stays null until something
     * assigns it.
     */
    var selectedVariant: PaymentVariant? = null

    /** The repayment block shows the short list until "more payments" is pressed. */
    var isCollapsed = true

    /** The repayment button resumes the order's payment through the card payment delegate. */
    fun groupOrdersPay(info: PaymentOrderInfoModel, price: Price, type: OrderPaymentTypeModel, resumeData: PaymentResumeData?) {
        // Every step of this chain is null-safe, so without a presenter, view model or card
        // payment delegate the call does nothing.
        presenter?.viewModel?.delegateHolder?.cardPaymentDelegate?.resumeOrderPayment(info, type, resumeData)
    }

    fun onPaymentVariantClick(variant: PaymentVariant, id: String) {
        selectedVariant = variant
        // Notifies the parent after the state change so the block is rebuilt with the new
        // selection.
        parentListener?.onSuccess()
    }

    fun onMorePaymentsButtonClicked() {
        isCollapsed = false
        // Expanding only flips the flag, and the parent redraw makes the full list appear.
        parentListener?.onSuccess()
    }

    private val linkingCardsKzAndRbEnabled by featureFlagManager.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    internal fun getPaymentVariants(): List<PaymentVariant> {
        // Сначала проверяем в cached, если пусто — из checkout (в данном случае - берем первое попавшееся)
        val paymentVariants = ordersCachedPaymentInteractor.paymentsCache.paymentVariants
        // The checkout fallback runs only when the cached list is empty, and it takes whichever
        // basket model comes first in the map's values. With no basket models the result is an
        // empty list.
        return paymentVariants.ifEmpty {
            checkoutPaymentInteractor.dataPassRepository.paymentMethod.basketPaymentModels.values.firstOrNull()?.groupPaymentsCommonOnline ?: emptyList()
        }
    }

    internal fun getPaymentVariantsForType(model: OrderPaymentTypeModel): List<PaymentVariant> {
        val paymentVariants = getPaymentVariants()
        val shortParams = ordersCachedPaymentInteractor.paymentsCache.shortPaymentsParams
        // Narrows the full variant list to the short list for this order's payment type, using the
        // cached short-payment parameters.
        val shortPayments = getShortPaymentsByProviderInteractor.resolvePaymentVariants(
            paymentVariants,
            shortParams,
            model.type
        )
        // A null or empty short list falls back to the first basket model's short online payments,
        // and then to an empty list.
        return shortPayments?.takeIf { it.isNotEmpty() }
            ?: checkoutPaymentInteractor.dataPassRepository.paymentMethod.basketPaymentModels.values.firstOrNull()?.shortOnlinePayments
            ?: emptyList()
    }

    internal suspend fun cacheOrderPayment() {
        try {
            // Поиск заказа, требующего оплаты
            val orders = presenter?.viewModel?.delegateHolder?.ordersLoadDelegate?.getActiveUnpaidOrders()
            // Only the first active unpaid order that needs a payment retry is cached. If the
            // orders are null or none matches, no loading happens.
            val orderWaitingPayment = orders?.firstOrNull { it.needsPaymentRetry }

            // Если нашли заказ — кэшируем его способы оплаты
            orderWaitingPayment?.let {
                ordersCachedPaymentInteractor.loadPaymentBindings(it)
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being reported as an error.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure is reported, and the function then returns normally, so the cache
            // keeps whatever it held before.
            generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), true, true)
        }
    }
}
