/*
 * Returns the compact pet list by calling the wrapped use case's repository directly.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache

import kotlinx.coroutines.CoroutineScope

class ClearCacheLambda(private val useCase: CacheResetUseCase) {

    suspend fun invoke(scope: CoroutineScope) = useCase.repository.getPets()
}
