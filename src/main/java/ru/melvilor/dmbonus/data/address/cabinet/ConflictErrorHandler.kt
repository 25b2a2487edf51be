/*
 * Acts as an onErrorResumeNext function. An HTTP 409 from Retrofit becomes
 * AddCabinetAddressException.Conflict, and any other error is re-emitted unchanged.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.error.AddCabinetAddressException

class ConflictErrorHandler<T: Any, R: Any>: Function<Throwable, Single<Nothing>> {

    companion object {
        /**
         * One shared handler that addAddress passes to onErrorResumeNext.
         */
        val instance = ConflictErrorHandler<Any, Any>()
    }

    override fun apply(error: Throwable): Single<Nothing> =
        if (error is HttpException && error.code() == HttpURLConnection.HTTP_CONFLICT) {
            Single.error(AddCabinetAddressException.Conflict)
        } else {
            Single.error(error)
        }
}
