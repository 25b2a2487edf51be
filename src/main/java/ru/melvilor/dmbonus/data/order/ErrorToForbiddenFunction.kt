/*
 * Rewrites errors for an RxJava error step: an HTTP 400 becomes a ForbiddenException with no
 * argument, and every other error, including other HTTP codes, is re-emitted unchanged.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import retrofit2.HttpException

import ru.melvilor.dmbonus.ForbiddenException

object ErrorToForbiddenFunction : Function<Throwable, Single<Nothing>> {

    override fun apply(error: Throwable): Single<Nothing> =
            if (error is HttpException && error.code() == 400) {
                Single.error(ForbiddenException(null))
            } else {
                Single.error(error)
            }
}
