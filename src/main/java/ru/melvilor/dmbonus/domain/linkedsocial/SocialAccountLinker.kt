/*
 * Links and unlinks the user's social accounts through LinkedSocialRepository. linkSocial builds
 * the request model from the auth type's lowercase name, the token, optional extra data and an
 * OAuth model, and it marks requests from zoo builds with a mode value. linkVk is built on
 * linkSocial: it sends the VK authorization code together with the PKCE data and turns a refusal
 * status into a failed Completable. Reading the linked accounts and unlinking are passed straight
 * to the repository, apart from turning the list into a set.
 */
package ru.melvilor.dmbonus.domain.linkedsocial

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedUserModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.VKSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.LinkedSocialRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.isZooBuild

class SocialAccountLinker(
    val repository: LinkedSocialRepository,
    dmPreferences: AppPreferences,
    val buildConfig: BuildConfigProvider
) {

    /**
     * The type is sent as its enum name in lowercase, so SocialAuthType.VK goes out as "vk".
     */
    fun linkSocial(type: SocialAuthType, token: String, extra: String? = null, oauthModel: AuthSocialOAuthModel? = null): Single<*> {
        // Only zoo builds send a mode; other builds leave it null.
        val mode = if (buildConfig.isZooBuild()) "zoozavr" else null
        val model = SocialLinkedModel(
          type.name.lowercase(),
                token,
                mode,
                SocialLinkedUserModel(null),
                extra,
                oauthModel,
        )
        // The Single is untyped, and linkVk depends on it emitting a LinkedSocialStatus so that it
        // can detect a refused link.
        return repository.linkSocial(model)
    }

    /** The accounts linked to the user. */
    fun getLinkedSocials(): Single<Set<LinkedSocial>> = repository.getLinkedSocial().map { it.toSet() }

    /**
     * Unlinking is identified by the social token alone and goes straight to the repository.
     */
    fun unlinkSocial(socialToken: String): Completable = repository.unlinkSocial(socialToken)

    /**
     * Links the VK account of a native VK ID sign-in (PKCE): the server exchanges the code with the
     * verifier. A refused link (already linked elsewhere, failure) fails the Completable.
     */
    fun linkVk(code: String, codeVerifier: String, state: String, deviceId: String): Completable =
        linkSocial(
            SocialAuthType.VK,
            code,
            null,
            AuthSocialOAuthModel(VKSocialOAuthModel(code, deviceId, state, codeVerifier, VK_REDIRECT_URI))
        ).flatMapCompletable { status ->
            if (status is LinkedSocialStatus.Error) Completable.error(IllegalStateException("VK link refused: $status"))
            else Completable.complete()
        }

    private companion object {
        /** The redirect address the VK sign-in of the authorization screens sends (SocialLauncher). */
        const val VK_REDIRECT_URI = "https://shop.example/auth/vk/"
    }
}
