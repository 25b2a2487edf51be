/*
 * Pairs a social auth model with a token, as a suspend function object that can be passed wherever
 * a two-argument suspend transform is expected.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel

class AuthModelPairLambda : suspend (SocialAuthModel, String) -> Pair<SocialAuthModel, String> {

    override suspend fun invoke(model: SocialAuthModel, token: String): Pair<SocialAuthModel, String> {
        return model to token
    }

}
