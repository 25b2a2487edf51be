package ru.melvilor.dmbonus.data.zoodomaintransition

import ru.melvilor.dmbonus.network.zoodomaintransition.ZooDomainTransitionFirstStepApi
import ru.melvilor.dmbonus.network.zoodomaintransition.ZooDomainTransitionSecondStepApi

/**
 * Holds both transition step APIs as public properties; its one method suspends, so call it from a
 * coroutine.
 */
class ZooDomainTransitionRepository(val firstStepApi: ZooDomainTransitionFirstStepApi, val secondStepApi: ZooDomainTransitionSecondStepApi) {

    // Адрес редиректа из первого шага (пустая строка, если его нет), обработанный с префиксом "cross/"
    suspend fun checkCrossRedirect() = firstStepApi.getRedirectUrl().redirectUrl.orEmpty().m0("cross/")

}
