/*
 * Adds an RxJava Single extension that inspects each emitted value and, when it is a Response,
 * turns listed numeric codes into Single.error with a matching exception. Because the check runs
 * inside flatMap, the error replaces the success downstream, so subscribers see these cases in
 * onError rather than onSuccess. Checks run in order: exact code match first, then the error flag,
 * then pass-through of the original value.
 */
package ru.melvilor.dmbonus.network

import io.reactivex.rxjava3.core.Single
import java.util.Objects

import ru.melvilor.dmbonus.model.bonus.Response
import ru.melvilor.dmbonus.model.error.CftServerFailedException
import ru.melvilor.dmbonus.model.error.EmptyClaimsJwtTokenException
import ru.melvilor.dmbonus.model.error.ExpiredJwtToken
import ru.melvilor.dmbonus.model.error.InvalidJwtSignatureException
import ru.melvilor.dmbonus.model.error.InvalidJwtTokenException
import ru.melvilor.dmbonus.model.error.JwtTokenDiscreditedException
import ru.melvilor.dmbonus.model.error.ResourceNotFoundException
import ru.melvilor.dmbonus.model.error.ServerException
import ru.melvilor.dmbonus.model.error.UnsupportedJwtTokenException
import ru.melvilor.dmbonus.model.error.ValidateJwtTokenException

// Maps known response error codes to typed failures; anything else passes through unchanged.
fun <T : Any> Single<T>.handleResponseCode(): Single<T> {
    // flatMap lets each branch return either Single.error or Single.just, so the stream can switch
    // to the error state without throwing.
    return flatMap { item ->
        when {
            // Only values of type Response are checked; any other T goes to the final else
            // unchanged.
            item is Response -> when (item.code) {
                // CFT
                109 -> Single.error<T>(CftServerFailedException(item.code.toString(), item.suggestion))
                // Each exception gets the code as text plus the response's suggestion; for
                // example, code 2001 yields InvalidJwtSignatureException("2001", suggestion).
                2001 -> Single.error<T>(InvalidJwtSignatureException(item.code.toString(), item.suggestion))
                2002 -> Single.error<T>(InvalidJwtTokenException(item.code.toString(), item.suggestion))
                2004 -> Single.error<T>(UnsupportedJwtTokenException(item.code.toString(), item.suggestion))
                2005 -> Single.error<T>(EmptyClaimsJwtTokenException(item.code.toString(), item.suggestion))
                2003 -> Single.error<T>(ExpiredJwtToken(item.code.toString(), item.suggestion))
                2006 -> Single.error<T>(ValidateJwtTokenException(item.code.toString(), item.suggestion))
                104 -> Single.error<T>(JwtTokenDiscreditedException(item.code.toString(), item.suggestion))
                201 -> Single.error<T>(ResourceNotFoundException(item.code.toString(), item.suggestion))
                else -> when {
                    // Reached only for unlisted codes; the flag must be exactly true, so null or
                    // false falls through to success. For example, code 500 with error true
                    // becomes ServerException(message, suggestion), carrying the message, not the
                    // code.
                    item.error == true -> Single.error<T>(ServerException(item.message, item.suggestion))
                    else -> {
                        // requireNonNull throws NullPointerException with "item is null" on null;
                        // thrown inside flatMap's function, it reaches subscribers as onError.
                        Objects.requireNonNull(item, "item is null")
                        Single.just<T>(item)
                    }
                }
            }
            else -> {
                Objects.requireNonNull(item, "item is null")
                Single.just<T>(item)
            }
        }
    }
}
