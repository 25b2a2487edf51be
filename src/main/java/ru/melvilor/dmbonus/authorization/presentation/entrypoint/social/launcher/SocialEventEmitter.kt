/*
 * Republishes each auth result to a shared flow. emit can suspend the caller while the flow has no
 * room for the value.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import kotlinx.coroutines.flow.MutableSharedFlow

class SocialEventEmitter(
    private val emitter: MutableSharedFlow<AuthSocialResult?>,
) : suspend (AuthSocialResult) -> Unit {

    override suspend fun invoke(result: AuthSocialResult) {
        emitter.emit(result)
    }
}
