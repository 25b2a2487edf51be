/*
 * Forwards a social auth failure to handleAuthError from SmsCodeVariantDelegate, called on the
 * nullable social model even when it is null.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel

internal class SocialAuthErrorHandler(
    private val delegate: SmsCodeVariantDelegate,
    private val socialModel: AuthVariantSocialModel?,
) {
    suspend operator fun invoke(error: Throwable) {
        with(delegate) {
            socialModel.handleAuthError(error)
        }
    }
}
