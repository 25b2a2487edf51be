package ru.melvilor.dmbonus.data.bonus

import javax.inject.Inject

/**
 * The cart's "write off all bonuses" content mapper that LoyaltyRepositoryImpl is built with; the
 * repository maps that content itself (syncLoyalty), so nothing calls a member of it.
 */
class ModernCartContentClickableCashbackResponseToModernCartContentClickableCashbackModelMapper @Inject constructor()
