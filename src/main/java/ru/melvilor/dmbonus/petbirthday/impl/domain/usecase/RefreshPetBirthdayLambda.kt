/*
 * A suspend lambda that reloads the birthday accruals with true and returns the repository's
 * result untyped.
 */
package ru.melvilor.dmbonus.petbirthday.impl.domain.usecase

import kotlinx.coroutines.CoroutineScope

internal class RefreshPetBirthdayLambda(
    private val useCase: PetBirthdayUseCase
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = useCase.repository.loadBirthdayAccruals(true)
}
