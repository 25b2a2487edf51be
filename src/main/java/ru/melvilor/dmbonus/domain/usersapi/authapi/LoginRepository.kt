/*
 * Login contract that mixes RxJava types with suspend functions, covering phone, social and
 * old-token sign-in, SMS and call checks, and user creation. Calls that return Single or
 * Completable deliver their result on subscription, while the two suspend calls run when invoked.
 * Google sign-in goes through an Intent and the last signed-in account.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthByPhoneModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthByPhoneStatus
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthBySocialModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthBySocialStatus
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthPhoneCallModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthStatusCallModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.UserCreationResult

interface LoginRepository {

    fun getGoogleSignInIntent(): Intent

    /**
     * Nullable, so callers must handle the case with no signed-in Google account.
     */
    fun getLastSignedInAccountGoogle(): GoogleSignInAccount?

    fun authByPhone(model: AuthByPhoneModel): Single<AuthByPhoneStatus>

    fun authBySocial(model: AuthBySocialModel, step: String): Single<AuthBySocialStatus>

    /**
     * Completes without a value, so callers see only success or an error.
     */
    fun authByOldToken(oldToken: String): Completable

    fun sendSmsCodeToPhone(phone: String): Completable

    fun verifyPhoneForSocial(phone: String): Completable

    suspend fun getPhoneForCall(phone: String): AuthPhoneCallModel

    suspend fun getStatusCall(regionIso: String): AuthStatusCallModel

    fun confirmSmsCode(phone: String, smsCode: String): Completable

    /**
     * bonusCard and deviceId are optional and may be passed as null.
     */
    fun createUser(phone: String, bonusCard: String?, deviceId: String?): Single<UserCreationResult>
}
