package ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection

/**
 * Contract for one exit variant: isAvailable filters by selection, and handle runs it with the
 * given parameters.
 */
interface ExitVariantHandler {
    fun isAvailable(variant: SessionSelection): Boolean
    suspend fun handle(params: VariantParams)

    class VariantParams(
        val variant: SessionSelection,
        val confirmed: Boolean
    )
}
