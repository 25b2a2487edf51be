package ru.melvilor.dmbonus.user.session.presentation.exit.variant.contract

import ru.melvilor.dmbonus.user.session.api.domain.model.SessionSelection
import ru.melvilor.dmbonus.user.session.presentation.exit.executor.ExecuteContinuation

/**
 * Contract for one exit variant: isAvailable filters by selection, and handle runs it with the
 * given executor.
 */
interface ExitVariantHandler {
    fun isAvailable(variant: SessionSelection): Boolean
    fun handle(params: VariantParams, executor: ExecuteContinuation): Any?

    class VariantParams(
        val variant: SessionSelection,
        val confirmed: Boolean
    )
}
