/*
 * Converts a nullable network title-and-description pair into the domain model, using empty
 * strings when the whole object or either field is null.
 */
package ru.melvilor.dmbonus.data.payment.mapper

import ru.melvilor.dmbonus.domain.payment.model.PaymentContentDolyame
import ru.melvilor.dmbonus.network.payment.model.PaymentContentDolyameResponse

object DolyameContentMapper {

    fun mapTitleAndDescription(description: PaymentContentDolyameResponse.TitleAndDescription?): PaymentContentDolyame.TitleAndDescription =
        PaymentContentDolyame.TitleAndDescription(
            description?.title ?: "",
            description?.description ?: ""
        )
}
