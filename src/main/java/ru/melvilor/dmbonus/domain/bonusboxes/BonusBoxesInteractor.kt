package ru.melvilor.dmbonus.domain.bonusboxes

import ru.melvilor.dmbonus.data.bonusboxes.BonusBoxesRepository

/** The bonus boxes game: the user's game, opening a box for bonuses, sending a won prize to an email. */
class BonusBoxesInteractor(val bonusBoxesRepository: BonusBoxesRepository) {

    fun getBonusGame() = bonusBoxesRepository.getBonusGame()

    fun openBox(gameId: String, boxId: String) = bonusBoxesRepository.openBox(gameId, boxId)

    fun sendAward(gameId: String, boxId: String, email: String) = bonusBoxesRepository.sendAward(gameId, boxId, email)
}
