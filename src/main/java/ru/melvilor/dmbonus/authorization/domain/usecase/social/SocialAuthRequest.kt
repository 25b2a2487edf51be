/*
 * Builds a social authorization model from the params and session state, adjusting the token,
 * phone and user agent by stage, then sends it with the stage name.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class SocialAuthRequest(
    private val useCase: SocialAuthUseCase,
    private val params: SocialAuthUseCase.SocialAuthParams
) {

    suspend operator fun invoke(): AuthSocialResult = with(useCase.authStateRepository) {
        // The phone is stored in the session before getPhone is read below for the CONFIRM step.
        setPhone(phone = params.phone)

        val token = getAccessToken()

        // Only REGISTER drops a blank token: REGISTER with "" or "  " sends null, while TOKEN with
        // "  " sends it unchanged.
        val resultToken = with(params.step) {
            when {
                this == SocialAuthStage.REGISTER
                        && token.isNullOrBlank() -> null
                else -> token
            }
        }
        // A fixed user agent is set only on TOKEN when the build check passes; every other case
        // sends null.
        val userAgent = when {
            params.step == SocialAuthStage.TOKEN
                    && BuildConfigChecks.isZooBuild(buildConfig = useCase.buildConfigProvider) -> "zoozavr"
            else -> null
        }
        val email = params.email?.lowercase()

        // The phone field is filled only on CONFIRM, as 7 followed by the stored phone.
        val resultPhone: String? = with(params.step) {
            when (this) {
                SocialAuthStage.CONFIRM -> "7${getPhone()}"
                else -> null
            }
        }

        val model = SocialAuthModel(
            email = email,
            social_id = params.socialId,
            access_token = resultToken,
            phone = resultPhone,
            name = params.firstName,
            useragent = userAgent,
            regionCode = useCase.regionCode,
            last_name = params.lastName,
            oauthModel = params.oauthModel
        )

        // The stage is sent as its lowercased enum name, so CONFIRM becomes "confirm"; the
        // repository's result is the return value.
        useCase.authRepository.authorizeSocial(
            model = model,
            step = params.step.name.lowercase()
        )
    }
}
