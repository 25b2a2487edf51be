/*
 * Runs the social authorization use case in the caller's context, with no dispatcher switch, and
 * emits its Unit result.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.social

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase

class SocialTriggerFlow(
    val useCase: AuthSocialUseCase
) {

    suspend fun collect(collector: FlowCollector<Unit>) {
        collector.emit(useCase.run())
    }

}
