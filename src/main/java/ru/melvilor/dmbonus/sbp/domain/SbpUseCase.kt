package ru.melvilor.dmbonus.sbp.domain

import ru.melvilor.dmbonus.sbp.data.SbpRepository

/**
 * Declares no operations; it only holds the repository.
 */
class SbpUseCase(private val sbpRepository: SbpRepository) {
}
