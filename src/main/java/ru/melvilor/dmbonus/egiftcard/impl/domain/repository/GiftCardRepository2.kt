package ru.melvilor.dmbonus.egiftcard.impl.domain.repository

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData

interface GiftCardRepository2 {
    /**
     * Loaders wrap failures in Result, except loadOrderState, which returns the model directly.
     */
    suspend fun loadSaleOptions(): Result<SaleOptionsResult>
    suspend fun loadGiftCard(id: String): Result<GiftCardModel>
    /**
     * This returns no Result, so its failures reach callers as thrown exceptions.
     */
    suspend fun loadOrderState(): GiftCardSaleOptionsModel
    suspend fun loadPaymentState(): Result<PaymentResumeData>
    suspend fun submitPayment(orderId: String, paymentType: OrderPaymentTypeModel, resumeData: PaymentResumeData? = null
    ): Result<PaymentResultModel>
    suspend fun updateSaleOptions(data: SaleOptionsData, token: String
    ): Result<SaleOptionsModel>
    fun reset()
    fun clearCache()
}
