package ru.melvilor.dmbonus.domain.techdata.interactor

import kotlinx.coroutines.e0
import ru.melvilor.dmbonus.domain.techdata.TechDataRepository

/**
 * @suppress
 */
class TechDataInteractor(
    val repository: TechDataRepository,
    val dispatcher: e0,
) {

}
