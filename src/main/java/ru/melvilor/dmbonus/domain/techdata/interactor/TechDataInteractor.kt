package ru.melvilor.dmbonus.domain.techdata.interactor

import ru.melvilor.dmbonus.domain.techdata.TechDataRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @suppress
 */
class TechDataInteractor(
    val repository: TechDataRepository,
    val dispatcher: CoroutineDispatcher,
) {

}
