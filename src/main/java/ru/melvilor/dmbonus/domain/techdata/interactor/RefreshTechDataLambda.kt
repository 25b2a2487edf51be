/*
 * Suspend function object that refreshes tech data through the interactor's repository; the
 * coroutine scope argument is ignored.
 */
package ru.melvilor.dmbonus.domain.techdata.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * @suppress
 */
class RefreshTechDataLambda(val interactor: TechDataInteractor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.repository.loadTechData()
    }
}
