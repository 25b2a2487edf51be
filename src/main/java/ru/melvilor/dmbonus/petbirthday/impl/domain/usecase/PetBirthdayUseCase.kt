/*
 * Holds the coroutine dispatcher and the accruals repository, so that callers reach both through
 * one object.
 */
package ru.melvilor.dmbonus.petbirthday.impl.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.petbirthday.impl.data.PetBirthdayAccrualsRepository

class PetBirthdayUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: PetBirthdayAccrualsRepository
)
