/*
 * Converts nullable network title-and-description pairs for Mokka and Vanta into their domain
 * models; both functions behave the same and differ only in their types.
 */
package ru.melvilor.dmbonus.data.payment.mapper

import ru.melvilor.dmbonus.domain.payment.model.PaymentContentMokka
import ru.melvilor.dmbonus.domain.payment.model.PaymentContentVanta
import ru.melvilor.dmbonus.network.payment.model.PaymentContentMokkaResponse
import ru.melvilor.dmbonus.network.payment.model.PaymentContentVantaResponse

object MokkaVantaContentMapper {

    /**
     * A null response object, or a null title or description inside it, becomes an empty string,
     * so the result never holds null.
     */
    fun mapMokkaTitleAndDescription(description: PaymentContentMokkaResponse.TitleAndDescription?): PaymentContentMokka.TitleAndDescription =
        PaymentContentMokka.TitleAndDescription(
            description?.title ?: "",
            description?.description ?: ""
        )

    fun mapVantaTitleAndDescription(description: PaymentContentVantaResponse.TitleAndDescription?): PaymentContentVanta.TitleAndDescription =
        PaymentContentVanta.TitleAndDescription(
            description?.title ?: "",
            description?.description ?: ""
        )
}
