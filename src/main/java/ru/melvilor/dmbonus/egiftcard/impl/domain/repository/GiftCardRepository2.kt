/*
 * Declares the data access the e-gift-card flow uses: suspend loaders for order state, order info,
 * payment data and display texts; a suspend submit that sends saved sale options; and two plain
 * reset calls. Every loader and submit must be called from a coroutine, while the two clear calls
 * need none.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.repository

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.SubmitModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.uitexts.FaqItemModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData

interface GiftCardRepository2 {
    /**
     * The loaders return the models directly, so their failures reach callers as thrown
     * exceptions.
     */
    suspend fun loadOrderState(): GiftCardSaleOptionsModel
    suspend fun loadGiftCard(orderId: String): OrderShortInfoModel
    /**
     * resumeData is nullable, so callers may request payment data with no resume information.
     */
    suspend fun getPaymentData(orderId: String, paymentType: OrderPaymentTypeModel, resumeData: PaymentResumeData?): PaymentDataModel
    suspend fun getFaqTexts(): List<FaqItemModel>
    suspend fun getAboutTexts(): List<String>
    /**
     * Takes the whole SaleOptionsData, meaning the gift card and its PaymentVariant together, plus
     * a region ISO string.
     */
    suspend fun submit(model: SaleOptionsData, regionIso: String): SubmitModel
    fun clearIdempotencyKey()
    fun clearCache()
}
