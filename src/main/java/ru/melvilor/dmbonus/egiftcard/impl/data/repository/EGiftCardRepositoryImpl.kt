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
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

/**
 * Реализация [GiftCardRepository2].
 */
class EGiftCardRepositoryImpl(
    private val giftCertificatesV2Api: GiftCertificatesV2Api,
    private val giftCertificatesV3Api: GiftCertificatesV3Api,
    private val cache: SaleOptionsCache,
    private val giftCertificateSaleOptionsResponseMapper: SaleOptionsResponseMapper,
    private val orderShortInfoResponseMapper: EGiftStubMapper,
    private val faqTextsResponseMapper: EGiftPlaceholderMapper,
    private val tokenRepository: TokenRepository,
    private val paymentDataResponseMapper: PaymentDataResponseMapper,
    private val submitResponseMapper: EGiftPaymentDataMapper,
    private val submitRequestMapper: SberPayMapper,
    private val ioDispatcher: CoroutineDispatcher
) : GiftCardRepository2 {

    /**
     * Holds the cache check and the fill together, so callers running at the same time make one
     * network load. The others wait, then read the cached value.
     */
    private val mutex = Mutex()

    /**
     * Written by reset() on the caller's thread and read on the IO dispatcher, so every thread
     * sees the latest value.
     */
    @Volatile
    private var requestId: String? = null

    override suspend fun loadSaleOptions() = withContext(ioDispatcher) {
        mutex.withLock {
            // A cache hit skips the network. Only a miss loads and stores a fresh response.
            var saleOptions = cache.get(SALE_OPTIONS_KEY)
            if (saleOptions == null) {
                saleOptions = giftCertificatesV2Api.loadSaleOptions()

                cache.put(
                    SALE_OPTIONS_KEY,
                    saleOptions
                )
            }

            return@withContext giftCertificateSaleOptionsResponseMapper.toSaleOptionsEntity(saleOptions)
        }
    }

    /**
     * The next loadSaleOptions call loads from the network again.
     */
    override fun clearCache() {
        cache.evict(SALE_OPTIONS_KEY)
    }

    override suspend fun loadPaymentState() =
        withContext(ioDispatcher) {
            val booster = giftCertificatesV2Api.loadPaymentState()
            paymentDataResponseMapper.toPaymentInternetData(booster)
        }

    override suspend fun submitPayment(
        orderId: String,
        paymentType: OrderPaymentTypeModel,
        paymentDetails: PaymentResumeData?
    ) = withContext(ioDispatcher) {
        // A null paymentDetails sends a null body instead of a mapped one.
        val response = giftCertificatesV2Api.submitPayment(
            paymentType = paymentType.value,
            id = orderId,
            body = paymentDetails?.let { data -> submitResponseMapper.fromBooster(data) }
        )
        paymentDataResponseMapper.toSubmitBooster(response)
    }

    override suspend fun loadGiftCard(orderId: String) =
        withContext(ioDispatcher) {
            orderShortInfoResponseMapper.fromBooster(
                giftCertificatesV2Api.loadOrderShortInfo(orderId)
            )
        }

    override suspend fun loadOrderState() =
        withContext(ioDispatcher) {
            faqTextsResponseMapper.mapperToPlaceHolder(
                giftCertificatesV2Api.loadOrderState()
            )
        }

    override suspend fun updateSaleOptions(saleOptionsData: SaleOptionsData, orderId: String) =
        withContext(ioDispatcher) {
            // Keeps one request id for every submit until reset() is called, so repeated submits
            // of the same order reuse it. A new UUID is made only when none is set.
            requestId = requestId ?: UUID.randomUUID().toString()
            val token = tokenRepository.fetchToken(false)
            // The id may have been reset while the token was being fetched
            val internalRequester = requestId.orEmpty()

            // A denomination that does not parse as a number is sent as zero. A "+" is added to
            // the stored phone, so "79001234567" goes out as "+79001234567". Binding id, member id
            // and subscription token are set only for the matching bound payment variants.
            val request = EGiftSubmitRequest(
                giftCardsRequest = listOf(
                    EGiftSubmitRequest.GiftCardsRequest(
                        variantCode = saleOptionsData.giftCard.variantCode,
                        denomination = saleOptionsData.giftCard.denomination.value.toBigDecimalOrNull().orZero(),
                        recipientRequest = EGiftSubmitRequest.RecipientRequest(
                            phone = "+" + saleOptionsData.giftCard.recipientPhone,
                            email = saleOptionsData.giftCard.recipientEmail)
                    )
                ),
                paymentRequest = EGiftSubmitRequest.PaymentRequest(
                    type = PaymentVariantMapper.toPaymentMethod(saleOptionsData.payment)?.nameFromApi.orEmpty(),
                    bindingId = (saleOptionsData.payment as? PaymentVariant.Online.Card.Bound)?.card?.bindingId,
                    memberId = (saleOptionsData.payment as? PaymentVariant.Online.QuickPay.Bound)?.memberId,
                    subscriptionToken = (saleOptionsData.payment as? PaymentVariant.Online.QuickPay.Bound)?.subscriptionToken,
                    quickPay = run {
                        // Sends null rather than false for every variant other than QuickPay.
                        if (saleOptionsData.payment is PaymentVariant.Online.QuickPay) true else null
                    },
                    deepLink = run {
                        // The deep link is requested only for SberPay. Every other variant sends
                        // null.
                        if (saleOptionsData.payment is PaymentVariant.Online.SberPay) {
                            submitRequestMapper.sberPayDeepLinkProvider.provider.getDeepLink()
                        } else {
                            null
                        }
                    }
                )
            )

            // orderId is the idempotency key, and the request id stays fixed across calls until
            // reset().
            val response = giftCertificatesV3Api.submit(
                token = token,
                requestId = internalRequester,
                idempotencyId = orderId,
                request = request
            )

            // A null response gives an empty groupUid, and the payment data is mapped from null.
            SubmitModel(
                groupUid = response?.groupUid.orEmpty(),
                paymentDataModel = submitResponseMapper.paymentDataResponseMapper.toPaymentData(response?.payment)
            )
        }

    /**
     * The next updateSaleOptions call makes a new request id.
     */
    override fun reset() {
        requestId = null
    }

    private companion object {
        /**
         * Sale options are cached under this one key.
         */
        const val SALE_OPTIONS_KEY = "SALE_OPTIONS_KEY"
    }
}
