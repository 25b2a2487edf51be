package ru.melvilor.dmbonus.battlepass.presentation.email.mapper

import ru.melvilor.dmbonus.battlepass.presentation.email.SubmitEmailReference
import ru.melvilor.dmbonus.mainpage.data.offers.OfferMapper
import ru.melvilor.dmbonus.model.offers.OfferResponse
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Shared one-argument function: kind 0 submits the e-mail on a button click,
 * any other kind maps an offer response.
 */
class MappingFunction(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(
        value: Any?
    ): Any? = when (kind) {
        0 -> {
            // A target of the wrong type for this kind throws ClassCastException: kind 0 needs a
            // SubmitEmailReference, any other kind an OfferMapper.
            val submitEmail = target as SubmitEmailReference

            // The button state is required but not used.
            value as ButtonItem.State
            submitEmail.invoke()
            // Returning Unit keeps kind 0 yielding a value for the Any? result.
            Unit
        }
        else -> {
            val offerMapper = target as OfferMapper

            // A value that is not an OfferResponse throws ClassCastException before mapping.
            offerMapper.toOffersData(value as OfferResponse)
        }
    }
}
