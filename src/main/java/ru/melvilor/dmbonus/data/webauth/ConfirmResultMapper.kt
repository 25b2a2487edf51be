/*
 * Turns the confirm outcome into a Completable: true completes, and false fails with
 * WebAuthException.Invalid.
 */
package ru.melvilor.dmbonus.data.webauth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.error.WebAuthException

class ConfirmResultMapper : Function<Boolean, Completable> {
    override fun apply(confirmed: Boolean): Completable = if (confirmed) Completable.complete() else Completable.error(WebAuthException.Invalid)
}
