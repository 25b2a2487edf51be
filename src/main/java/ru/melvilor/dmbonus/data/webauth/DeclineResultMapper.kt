/*
 * Turns the decline outcome into a Completable: true completes, and false fails with
 * WebAuthException.Invalid.
 */
package ru.melvilor.dmbonus.data.webauth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.error.WebAuthException

class DeclineResultMapper : Function<Boolean, Completable> {
    override fun apply(declined: Boolean): Completable = if (declined) Completable.complete() else Completable.error(WebAuthException.Invalid)
}
