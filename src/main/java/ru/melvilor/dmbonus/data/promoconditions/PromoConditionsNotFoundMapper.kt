/*
 * Maps an error in an RxJava Maybe chain for use with onErrorResumeNext. An HTTP 404 turns into an
 * empty completion, and any other error, including non-HTTP ones, is passed on unchanged.
 */
package ru.melvilor.dmbonus.data.promoconditions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException

object PromoConditionsNotFoundMapper : Function<Throwable, MaybeSource<Nothing>> {
    override fun apply(error: Throwable): MaybeSource<Nothing> =
        if ((error as? HttpException)?.code() == 404) {
            Maybe.empty()
        } else {
            Maybe.error(error)
        }
}
