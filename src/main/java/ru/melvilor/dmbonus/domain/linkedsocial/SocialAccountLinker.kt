package ru.melvilor.dmbonus.domain.linkedsocial

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedUserModel
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.LinkedSocialRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.isZooBuild

class SocialAccountLinker(
    val repository: LinkedSocialRepository,
    dmPreferences: AppPreferences,
    val buildConfig: BuildConfigProvider
) {

    /**
     * The type is sent as its enum name in lower case.
     */
    fun linkSocial(type: SocialAuthType, token: String, extra: String? = null, oauthModel: AuthSocialOAuthModel? = null): Single<*> {
        // mode is set only in zoo builds and is null otherwise.
        val mode = if (buildConfig.isZooBuild()) "zoozavr" else null
        // The user part is always sent with a null value.
        val model = SocialLinkedModel(
          type.name.lowercase(),
                token,
                mode,
                SocialLinkedUserModel(null),
                extra,
                oauthModel,
        )
        return repository.linkSocial(model)
    }
}
