/*
 * Logout contract with Completable calls for the app session, VK and Google, plus a Google
 * sign-out that returns h<Void>.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import com.google.android.gms.tasks.h

import io.reactivex.rxjava3.core.Completable

interface LogoutRepository {

    fun logout(isGlobal: Boolean): Completable

    fun logoutVk(): Completable

    fun logoutGoogle(): Completable

    fun signOutGoogle(): h<Void>

}
