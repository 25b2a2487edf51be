/*
 * Serves gift-card sale data by switching each call to ioDispatcher and handing the work to a
 * loader object built for that call with this repository, which gets the internal APIs, cache,
 * mappers, token repository and mutex through it. submit builds a one-card request from
 * SaleOptionsData, fetches a token and posts to the V3 API with an idempotency key kept across
 * calls. The key lives until clearIdempotencyKey, so callers should clear it once an order is
 * done.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.egiftcard.impl.data.api.GiftCertificatesV2Api
import ru.melvilor.dmbonus.egiftcard.impl.data.api.GiftCertificatesV3Api
import ru.melvilor.dmbonus.egiftcard.impl.data.cache.SaleOptionsCache
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPaymentDataMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPlaceholderMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftStubMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.PaymentDataResponseMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.SaleOptionsResponseMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.SberPayMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.EGiftSubmitRequest
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.SubmitModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.uitexts.FaqItemModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

/**
 * Реализация [GiftCardRepository2].
 */
internal class EGiftCardRepositoryImpl(
    internal val giftCertificatesV2Api: GiftCertificatesV2Api,
    internal val giftCertificatesV3Api: GiftCertificatesV3Api,
    internal val cache: SaleOptionsCache,
    internal val saleOptionsResponseMapper: SaleOptionsResponseMapper,
    private val orderShortInfoResponseMapper: EGiftStubMapper,
    private val faqTextsResponseMapper: EGiftPlaceholderMapper,
    internal val tokenRepository: TokenRepository,
    internal val paymentDataResponseMapper: PaymentDataResponseMapper,
    private val submitResponseMapper: EGiftPaymentDataMapper,
    private val submitRequestMapper: SberPayMapper,
    private val ioDispatcher: CoroutineDispatcher
) : GiftCardRepository2 {

    /**
     * One Mutex per repository instance; it is internal, so code in this module that holds the
     * repository can lock on it.
     */
    internal val mutex = Mutex()

    /**
     * The idempotency key of the submit: kept for every submit until clearIdempotencyKey() is
     * called, so a repeated submit of the same order is not taken for a new one. Written on the
     * caller's thread and read on the IO dispatcher, so every thread sees the latest value.
     */
    @Volatile
    private var requestId: String? = null

    /**
     * Each call builds a fresh loader, so no loader state carries over between calls; the caller
     * suspends until the loader returns on ioDispatcher.
     */
    override suspend fun loadOrderState(): GiftCardSaleOptionsModel = withContext(ioDispatcher) {
        SaleOptionsLoader(this@EGiftCardRepositoryImpl).load()
    }

    override suspend fun loadGiftCard(orderId: String): OrderShortInfoModel = withContext(ioDispatcher) {
        OrderStatusLoader(this@EGiftCardRepositoryImpl, orderId).load()
    }

    override suspend fun getPaymentData(
        orderId: String,
        paymentType: OrderPaymentTypeModel,
        resumeData: PaymentResumeData?
    ): PaymentDataModel = withContext(ioDispatcher) {
        // The loader takes resumeData before paymentType, not in this method's parameter order.
        OrdersPayLoader(this@EGiftCardRepositoryImpl, resumeData, paymentType, orderId).load()
    }

    override suspend fun getFaqTexts(): List<FaqItemModel> = withContext(ioDispatcher) {
        FaqLoader(this@EGiftCardRepositoryImpl).load()
    }

    override suspend fun getAboutTexts(): List<String> = withContext(ioDispatcher) {
        AboutTextsLoader(this@EGiftCardRepositoryImpl).load()
    }

    /**
     * The next loadOrderState call loads from the network again.
     */
    override fun clearCache() {
        cache.evict(SALE_OPTIONS_KEY)
    }

    /**
     * The request always holds exactly one gift card, built from model.giftCard, plus the payment
     * block built from model.payment.
     */
    override suspend fun submit(model: SaleOptionsData, regionIso: String): SubmitModel =
        withContext(ioDispatcher) {
            // A new key is made only when none is set.
            val idempotencyKey = requestId ?: UUID.randomUUID().toString()
            // Example: with requestId null a new UUID is made and stored; a second submit before
            // clearIdempotencyKey reuses that same UUID.
            requestId = idempotencyKey
            // The key is taken before the token is fetched, so a clear meanwhile does not empty it
            val token = tokenRepository.fetchToken(false)

            // Price: a denomination value of "1500" gives 1500, and a value that is not a number
            // gives null, which goes to orZero. Phone: "79001234567" is sent as "+79001234567",
            // and an empty phone is sent as "+".
            val request = EGiftSubmitRequest(
                giftCards = listOf(
                    EGiftSubmitRequest.GiftCardsRequest(
                        variantCode = model.giftCard.variantCode,
                        price = model.giftCard.denomination.value.toBigDecimalOrNull().orZero(),
                        recipient = EGiftSubmitRequest.RecipientRequest(
                            phone = "+" + model.giftCard.recipientPhone,
                            email = model.giftCard.recipientEmail)
                    )
                ),
                payment = EGiftSubmitRequest.PaymentRequest(
                    method = PaymentVariantMapper.toPaymentMethod(model.payment)?.nameFromApi.orEmpty(),
                    cardBindingId = (model.payment as? PaymentVariant.Online.Card.Bound)?.card?.bindingId,
                    quickPayMemberId = (model.payment as? PaymentVariant.Online.QuickPay.Bound)?.memberId,
                    quickPaySubscriptionToken = (model.payment as? PaymentVariant.Online.QuickPay.Bound)?.subscriptionToken,
                    shouldBindQuickPay = run {
                        // True for any QuickPay variant, bound or not; for every other payment the
                        // field is null. Only QuickPay.Bound also fills memberId and
                        // subscriptionToken, and only Card.Bound fills cardBindingId.
                        if (model.payment is PaymentVariant.Online.QuickPay) true else null
                    },
                    deepLink = run {
                        // For SberPay the deep link is the app package name read through
                        // submitRequestMapper; other payments send null.
                        if (model.payment is PaymentVariant.Online.SberPay) {
                            submitRequestMapper.sberPayDeepLinkProvider.appPackageNameProvider.readPackageName()
                        } else {
                            null
                        }
                    }
                )
            )

            // The request goes out with the token from fetchToken(false) and the key stored in
            // requestId, so a resent order carries the same key.
            val response = giftCertificatesV3Api.submit(
                token = token,
                xIdempotencyKey = idempotencyKey,
                regionIso = regionIso,
                requestBody = request
            )

            // A missing groupUid gives an empty one, and the payment data is mapped from null.
            SubmitModel(
                groupUid = response.groupUid.orEmpty(),
                payment = submitResponseMapper.paymentDataResponseMapper.toPaymentData(response.payment)
            )
        }

    /**
     * The next submit makes a new idempotency key.
     */
    override fun clearIdempotencyKey() {
        requestId = null
    }

    /**
     * Holds the one cache key that clearCache evicts.
     */
    private companion object {
        const val SALE_OPTIONS_KEY = "SALE_OPTIONS_KEY"
    }
}
