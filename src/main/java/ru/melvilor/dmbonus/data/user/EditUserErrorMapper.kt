/*
 * Rewrites failures of a user edit request into domain errors. An HttpException whose status code
 * equals a known EditUserException code becomes that exception, and any other throwable passes
 * through unchanged.
 */
package ru.melvilor.dmbonus.data.user

import ru.melvilor.dmbonus.network.users.model.user.EditUserResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.usersapi.model.EditUserException

object EditUserErrorMapper : Function<Throwable, SingleSource<EditUserResponse>> {
    override fun apply(error: Throwable): SingleSource<EditUserResponse> {
        var result: Throwable = error
        if (error is HttpException) {
            // Branches are checked in order, so if two EditUserException codes were equal, the
            // earlier branch would win.
            when (error.code()) {
                EditUserException.NotVerifiedPhone.code -> {
                    result = EditUserException.NotVerifiedPhone
                }
                EditUserException.Conflict.code -> {
                    result = EditUserException.Conflict
                }
                EditUserException.InvalidData.code -> {
                    result = EditUserException.InvalidData
                }
                else -> {}
            }
        }
        // Always emits an error and never a value, so the chain stays failed with the mapped
        // throwable.
        return Single.error(result)
    }
}
