package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.h1
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

/**
 * Adapts the emitter's emit to a suspend function reference and forwards each result unchanged.
 */
class SocialEventEmitter(
    private val emitter: h1<AuthSocialResult?>,
) : suspend (AuthSocialResult) -> Unit {

    override suspend fun invoke(result: AuthSocialResult) {
        emitter.emit(result)
    }
}
