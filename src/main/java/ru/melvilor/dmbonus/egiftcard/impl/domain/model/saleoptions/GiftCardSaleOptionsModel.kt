/*
 * Gathers images, denominations and payment info that together describe gift card sale options.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

data class GiftCardSaleOptionsModel(
    val imagesInfo: List<ImageInfoModel>,
    val denominations: DenominationsModel,
    val paymentInfo: EGiftPaymentInfoModel
)
