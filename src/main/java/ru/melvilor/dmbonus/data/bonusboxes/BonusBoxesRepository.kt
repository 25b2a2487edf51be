/*
 * Wraps the bonus boxes API calls as Rx types. The box calls take a game id and a box id, and
 * sending a prize passes the email in a one-entry map.
 */
package ru.melvilor.dmbonus.data.bonusboxes

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.bonusbox.BonusBox
import ru.melvilor.dmbonus.model.bonusbox.BonusGame
import ru.melvilor.dmbonus.network.bonusbox.BonusBoxesApi
import ru.melvilor.dmbonus.network.bonusbox.CreateBonusGameRequest
import ru.melvilor.dmbonus.network.bonusbox.OpenBonusBoxRequest

/** The user's bonus boxes game on the store's API: the first game is created when the user has none. */
class BonusBoxesRepository(private val api: BonusBoxesApi) {

    /**
     * Takes the first game in the response. When the resources list is empty it sends a create
     * request instead, so each call issues one while the user has no game.
     */
    fun getBonusGame(): Single<BonusGame> =
        api.getGames().flatMap { response ->
            response.resources.firstOrNull()?.let { Single.just(it) } ?: api.createGame(CreateBonusGameRequest("create"))
        }

    fun openBox(gameId: String, boxId: String): Single<BonusBox> = api.openBox(gameId, boxId, OpenBonusBoxRequest("opened"))

    fun sendAward(gameId: String, boxId: String, email: String): Single<BonusBox> = api.sendPrize(gameId, boxId, mapOf("email" to email))

    fun resetGame(): Completable = api.resetGame()
}
