package ru.melvilor.dmbonus.bonus.data

import java.util.EnumSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.bonus.data.db.source.LoyaltyCardLocalSource
import ru.melvilor.dmbonus.bonus.data.network.source.LoyaltyCardDataSource
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardListModel
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.utils.network.NetworkStateHolder

class LoyaltyCardRepository(
    private val dispatcher: CoroutineDispatcher,
    private val remoteSource: LoyaltyCardDataSource,
    private val localSource: LoyaltyCardLocalSource,
    private val tokenRepository: TokenRepository,
    private val networkManager: NetworkStateHolder
) {
    // The server's refusal (a wrong or linked number) reaches the caller.
    suspend fun refreshCard(pan: String) {
        withContext(dispatcher) { remoteSource.sendLoyaltyCard(tokenRepository.fetchToken(false), pan) }
    }

    suspend fun loadLoyaltyCards(cardKinds: EnumSet<*>?): LoyaltyCardListModel {
        // Connectivity is read once, before the dispatcher switch, so one call never mixes remote
        // and local results.
        val isConnected = networkManager.online
        // Without a connection the cards come from the local database.
        val cards = withContext(dispatcher) {
            // The offline branch ignores cardKinds and returns every stored card.
            if (isConnected) remoteSource.getLoyaltyCardList(tokenRepository.fetchToken(false), cardKinds as EnumSet<CardSection>?) else localSource.getLoyaltyCards()
        }
        // isEmpty reflects being offline, not an empty list: it is true whenever the cards came
        // from the local database, even if that list has entries.
        return LoyaltyCardListModel(isCache = !isConnected, dataModel = cards)
    }

    val ioDispatcher: CoroutineDispatcher get() = dispatcher

    /** The bonus card's texts for the about sheet (title, description, button). */
    suspend fun fetchInfo() = remoteSource.getAboutBonusContent()

    /** The bonus FAQ's questions. */
    suspend fun fetchRules() = remoteSource.getFaqList()

    suspend fun clearCache() {
        withContext(dispatcher) { localSource.clearCache() }
    }
}
