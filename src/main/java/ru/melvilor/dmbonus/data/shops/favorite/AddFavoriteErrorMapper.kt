/*
 * Turns an HTTP 409 from the add-favorite request into AddFavoriteShopException.Conflict, and
 * passes every other error on unchanged as a failed Single.
 */
package ru.melvilor.dmbonus.data.shops.favorite

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.error.AddFavoriteShopException

internal object AddFavoriteErrorMapper : Function<Throwable, Single<String>> {

    override fun apply(error: Throwable): Single<String> {
        if (error is HttpException && error.code() == 409) {
            return Single.error(AddFavoriteShopException.Conflict)
        }
        return Single.error(error)
    }
}
