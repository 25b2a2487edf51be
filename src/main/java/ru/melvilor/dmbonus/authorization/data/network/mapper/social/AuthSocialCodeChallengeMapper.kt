/*
 * Turns a code-challenge response into the social auth model, substituting empty strings for a
 * missing code challenge or type so the model never receives null.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.social

import ru.melvilor.dmbonus.authorization.api.domain.model.social.SocialAuthModel as SocialCodeChallengeModel
import ru.melvilor.dmbonus.network.users.model.linkedsocial.AuthSocialCodeChallengeResponse

internal class AuthSocialCodeChallengeMapper {

    operator fun invoke(response: AuthSocialCodeChallengeResponse): SocialCodeChallengeModel {
        return SocialCodeChallengeModel(
            codeChallenge = response.codeChallenge.orEmpty(),
            type = response.type.orEmpty()
        )
    }

}
