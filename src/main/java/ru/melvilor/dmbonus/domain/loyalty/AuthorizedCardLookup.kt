/*
 * RxJava Function that casts its input to UserSelf.Authorized and requests that card's QR from the
 * interactor's loyalty repository.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class AuthorizedCardLookup(
    private val interactor: LoyaltyInteractor
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Any input that is not UserSelf.Authorized throws ClassCastException here, which RxJava
        // delivers downstream as an error.
        val authorized = it as UserSelf.Authorized
        return interactor.loyaltyRepository.getCardQr(authorized.card.cftId.toString())
    }
}
