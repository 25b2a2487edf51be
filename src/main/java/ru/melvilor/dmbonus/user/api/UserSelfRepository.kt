package ru.melvilor.dmbonus.user.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.g
import io.reactivex.rxjava3.internal.operators.single.j
import io.reactivex.rxjava3.internal.operators.single.o
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

/**
 * The o, j and g return types are RxJava internal operator classes, so callers depend on those
 * concrete types rather than the public ones.
 */
internal interface UserSelfRepository {

    /**
     * Забрать данные о пользователе.
     */
    fun observeUserSelf(): o<UserSelf>

    fun getUserSelfSingle(): Single<UserSelf>
    suspend fun getUserSelfSuspend(): UserSelf
    fun getUserSelfSingleCached(): Single<UserSelf>

    suspend fun updateUserSelf()

    fun observeAuthorizedUser(user: UserSelf.Authorized): j<UserSelf.Authorized>

    fun setUserAuthorized(userBaiAuthorized: Boolean)

    suspend fun refreshUserSelf()

    suspend fun saveUserIds(ids: List<String?>)

    suspend fun clearUserSelf()

    suspend fun fetchUserToken(): String

    fun logoutUser(): g

}
