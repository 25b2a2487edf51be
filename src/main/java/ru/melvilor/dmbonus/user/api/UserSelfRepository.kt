package ru.melvilor.dmbonus.user.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalCalculationModel
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalProposalModel

/**
 * The signed-in (or anonymous) user of the session: loaded from users/self and kept in memory.
 */
interface UserSelfRepository {

    /**
     * Забрать данные о пользователе. An anonymous user fails with IllegalStateException.
     */
    fun observeUserSelf(): Single<UserSelf.Authorized>

    fun getUserSelfSingle(): Single<UserSelf>

    /** The signed-in user; with isForce loaded from the server again rather than taken from memory. */
    fun getAuthorizedUser(isForce: Boolean): Single<UserSelf.Authorized>

    /** Sends the user's edited data and gives the signed-in user as saved. */
    fun saveUser(user: UserSelf.Authorized): Single<UserSelf.Authorized>
    suspend fun getUserSelfSuspend(): UserSelf
    fun getUserSelfSingleCached(): Single<UserSelf>

    /** The signed-in user's data as held in memory; null before it is loaded or when anonymous. */
    fun get(): UserModel?

    suspend fun updateUserSelf()

    /** Sends the user's edited data and gives the user as reloaded. */
    fun observeAuthorizedUser(userSelf: UserSelf.Authorized): Single<UserSelf>

    /** Forgets the stored user (after a sign-in or sign-out). */
    fun setUserAuthorized(resetDmZooOnboardingState: Boolean)

    /** The authorized user; an anonymous one fails with ForbiddenException. */
    suspend fun refreshUserSelf(): UserSelf.Authorized

    /** The personal bonus proposal for the given products. */
    suspend fun saveUserIds(userIds: List<UserPersonalCalculationModel>): UserPersonalProposalModel

    /** The user's segment; null for an anonymous user. */
    suspend fun clearUserSelf(): String?

    /** The user's segment when personal prices are on; else null. */
    suspend fun fetchUserToken(): String?

    fun logoutUser(): Completable
}
