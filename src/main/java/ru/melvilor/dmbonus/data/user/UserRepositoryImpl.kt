/*
 * Supplies the current user profile, keeping it in the shared userDataSource holder and as JSON in
 * preferences under "user_self", and edits it through the users API. Reads check the holder first
 * and, on a miss, go to getUserSelfSingleCached, which loads through userUpdateSynchronizer unless
 * a version/timestamp throttle rejects the call. saveUserSelf is the single writer of the holder's
 * user, timestamp and version, and it locks on the holder itself. A separate path turns product
 * ids into a personal bonus proposal.
 */
package ru.melvilor.dmbonus.data.user

import androidx.core.content.edit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi

import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.data.user.mapper.UserSelfMapper
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalBonusesModel
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalCalculationModel
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalProposalModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.model.proposal.UserPersonalBonusRequest
import ru.melvilor.dmbonus.network.users.model.proposal.UserPersonalProposalRequest
import ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.data.dm.onboarding.story.DmZooOnboardingState
import ru.melvilor.dmbonus.preferences.data.model.toDto
import ru.melvilor.dmbonus.user.api.UserSelfHolder
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.domain.CacheHolder
import ru.melvilor.dmbonus.utils.time.DateUtils2

class UserRepositoryImpl(
    val tokenRepository: TokenRepository,
    val usersApi: UsersApi,
    val userDataSource: UserSelfHolder,
    val analytics: Analytics,
    val userUpdateSynchronizer: CacheHolder<UserSelfResponse>,
    val dmPreferences: AppPreferences,
    feature: FeatureFlagManager,
    val userRepositoryMapper: UserSelfMapper,
    val apm: MonitoringApi,
) : UserSelfRepository {

    /**
     * Both flags are resolved lazily and must both be true for fetchUserToken to return a segment.
     */
    private val personalPricesFlag by feature.lazyBooleanFlag(FeatureFlag.PersonalPrices)
    private val personalPricesSegmentFlag by feature.lazyBooleanFlag(FeatureFlag.PersonalPricesSegment)

    /**
     * Returns the held user without a network call when one exists; an anonymous result becomes an
     * IllegalStateException error.
     */
    override fun observeUserSelf(): Single<UserSelf.Authorized> = getUserSelfSingle().map(AuthorizedUserSelfFunction)

    /**
     * With isForce the holder is bypassed, but the load is still subject to the throttle in
     * getUserSelfSingleCached.
     */
    override fun getAuthorizedUser(isForce: Boolean): Single<UserSelf.Authorized> =
        (if (isForce) getUserSelfSingleCached() else getUserSelfSingle()).map(AuthorizedUserSelfFunction)

    override fun saveUser(user: UserSelf.Authorized): Single<UserSelf.Authorized> =
        observeAuthorizedUser(user).map(AuthorizedUserSelfFunction)

    /**
     * Clears the in-memory user under the same lock saveUserSelf uses and drops the stored keys;
     * version and timestamp are left as they are, so throttle state survives.
     */
    override fun setUserAuthorized(resetDmZooOnboardingState: Boolean) {
        synchronized(userDataSource) { userDataSource.user = null }
        dmPreferences.remove("LOYALTYQR")
        dmPreferences.remove("FAMILY_LOYALTY_QR")
        dmPreferences.remove("CHAT_SESSION_KEY")
        dmPreferences.spFromPM.edit { remove("user_self") }
        if (resetDmZooOnboardingState) {
            dmPreferences.setDmZooOnboardingState(DmZooOnboardingState())
            dmPreferences.remove("pet_profile_pets")
        }
    }

    /**
     * Only reads the user, loading it if the holder is empty, and returns its segment; null for
     * anonymous users, and nothing is removed here.
     */
    override suspend fun clearUserSelf(): String? = (getUserSelfSuspend() as? UserSelf.Authorized)?.userSegment

    override suspend fun saveUserIds(userIds: List<UserPersonalCalculationModel>): UserPersonalProposalModel {
        // A token failure is thrown from await and aborts the whole call.
        val token = tokenRepository.getTokenSingle().await()
        val items = userIds.map { id ->
            UserPersonalBonusRequest(
                id.idProduct,
                id.idBrand,
                id.idsCategories,
                id.baseBonus,
                id.basePrice,
            )
        }
        // A null response or null product list yields an empty proposal rather than an error.
        val response = usersApi.getPersonalProposal(token, UserPersonalProposalRequest(items))
        val personalBonusesModelList = response?.products?.map {
            // Missing ids become "", a missing bonus becomes zero, and any kind other than the two
            // known strings, including null, maps to NoBonus; monthDate uses fromDate and falls
            // back to toDate.
            val item = UserPersonalBonusesModel(
                idProduct = it?.idProduct ?: "",
                bonus = BonusEnterNumbers.unboxOrZero(it?.bonus),
                kind = when (it?.kind) {
                    "BONUS_SELECTED" -> UserPersonalBonusesModel.TypeModel.BonusSelected
                    "BONUS_UNSELECTED" -> UserPersonalBonusesModel.TypeModel.BonusUnselected
                    else -> UserPersonalBonusesModel.TypeModel.NoBonus
                },
                monthDate = (it?.fromDate ?: it?.toDate)?.let(DateUtils2::parseIsoDateTime),
            )
            item
        }.orEmpty()

        return UserPersonalProposalModel(personalBonusesModelList)
    }

    /**
     * Null unless the user is authorized and both personal-price flags are on.
     */
    override suspend fun fetchUserToken(): String? {
        val user = getUserSelfSuspend()
        return (user as? UserSelf.Authorized)?.takeIf { personalPricesFlag && personalPricesSegmentFlag }?.userSegment
    }

    /**
     * An anonymous user is reported as ForbiddenException so callers only ever receive an
     * authorized user.
     */
    override suspend fun refreshUserSelf(): UserSelf.Authorized =
        when (val result = getUserSelfSuspend()) {
            is UserSelf.Authorized -> result
            is UserSelf.Anonymous -> throw ForbiddenException(null)
        }

    /**
     * The error mapper sits right after the request, so it handles token and request errors; the
     * error consumer sees any error up to that point, and ClearUserSelfFunction runs only after
     * success.
     */
    override fun observeAuthorizedUser(userSelf: UserSelf.Authorized): Single<UserSelf> = tokenRepository.getTokenSingle()
        .flatMap(EditUserRequestFunction(this, userSelf))
        .onErrorResumeNext(EditUserErrorMapper)
        .flatMap(EditUserSuccessFunction(this))
        .doOnError(EditUserErrorConsumer(this))
        .flatMap(ClearUserSelfFunction(this))

    /**
     * Runs on the IO dispatcher; a holder miss may still fail with UserSelfToManyRequestException
     * from the throttle.
     */
    override suspend fun getUserSelfSuspend(): UserSelf = withContext(Dispatchers.IO) {
        userDataSource.user ?: getUserSelfSingleCached().await()
    }

    /**
     * Load errors are printed and still passed on to the subscriber.
     */
    override fun getUserSelfSingle(): Single<UserSelf> = userDataSource.user?.let { Single.just(it) }
        ?: getUserSelfSingleCached().doOnError(ThrowableConsumer)

    /**
     * Used to warm the holder; the loaded user is discarded.
     */
    override suspend fun updateUserSelf() = withContext(Dispatchers.IO) {
        getUserSelfSuspend()
        Unit
    }

    /**
     * The clear action runs only when the Completable is subscribed.
     */
    override fun logoutUser(): Completable = Completable.fromAction(UserApiClearAction(this))

    /**
     * Reads the holder only, so it returns null when nothing is cached or the user is anonymous.
     */
    override fun get(): UserModel? = (userDataSource.user as? UserSelf.Authorized)?.user

    /**
     * Version and timestamp are read together under the lock for a consistent snapshot. With
     * version 1 and a save 2000 ms ago, 2000 <= 3000 rejects the call; at 3500 ms it loads.
     * Version 0 never throttles.
     */
    override fun getUserSelfSingleCached(): Single<UserSelf> {
        val version: Int
        val timestamp: Long
        synchronized(userDataSource) {
            version = userDataSource.version
            timestamp = userDataSource.timestamp
        }
        val isNotTimeoutOver = System.currentTimeMillis() - timestamp <= UPDATE_USER_SELF_TIMEOUT
        return if (version >= 1 && isNotTimeoutOver) {
            Single.error(UserSelfToManyRequestException())
        } else {
            userUpdateSynchronizer.loadCached(
                usersApi::getUserSelf,
                UserSelfUpdateFunction(this),
                { error ->
                    reportCriticalError("user_self", error)
                    // A failed load clears the held user and bumps the version, so repeat calls
                    // within the timeout fail fast instead of hitting the network.
                    saveUserSelf(null, true)
                },
            ).map { userRepositoryMapper.toUserSelf(it) }
        }
    }

    /**
     * Both branches send CRITICAL importance; only a non-null exception produces an ErrorMessage.
     */
    fun reportCriticalError(message: String, ex: Throwable?) {
        apm.sendMessage(
            if (ex != null) {
                LogMessage.ErrorMessage(message, error = ex, importance = LogMessage.MessageImportance.CRITICAL)
            } else {
                LogMessage.NormalMessage(message, importance = LogMessage.MessageImportance.CRITICAL)
            },
        )
    }

    /**
     * Метод сохраняет пользователя в память приложения, и слой данных.
     * Пользователь null, удаляет текущего пользователя
     *
     * @param user пользователь, который нужно запомнить
     * @param needIncrementVersion флаг, нужно ли увеличить версию
     */
    fun saveUserSelf(user: UserSelf?, needIncrementVersion: Boolean) {
        // A null user clears memory only; the stored "user_self" entry is not removed on this
        // path.
        synchronized(userDataSource) { userDataSource.user = user }
        val now = System.currentTimeMillis()
        if (user != null) {
            try {
                val json = toDto(user)
                val serialized = dmPreferences.gson.toJson(json)
                // commit writes synchronously; a serialization or write failure is logged and not
                // rethrown, so the holder keeps the new user.
                dmPreferences.spFromPM.edit().putString("user_self", serialized).commit()
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }
        // The timestamp is refreshed on every save. Incrementing the version arms the throttle,
        // while resetting it to 0 disables the throttle.
        synchronized(userDataSource) {
            userDataSource.timestamp = now
            if (needIncrementVersion) {
                userDataSource.version = userDataSource.version + 1
            } else {
                userDataSource.version = 0
            }
        }
    }

    /**
     * Throwing inside map turns an anonymous user into a Single error.
     */
    private object AuthorizedUserSelfFunction : Function<UserSelf, UserSelf.Authorized> {

        override fun apply(t: UserSelf): UserSelf.Authorized {
            if (t is UserSelf.Authorized) return t

            throw IllegalStateException("Invalid user. userSelf must be authorized.")
        }
    }

    /**
     * Only prints the stack trace; it does not stop the error from reaching the subscriber.
     */
    private object ThrowableConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private companion object {

        /** Таймаут для проверки (в мс) полученного пользователя */
        private const val UPDATE_USER_SELF_TIMEOUT = 3000L
    }
}
