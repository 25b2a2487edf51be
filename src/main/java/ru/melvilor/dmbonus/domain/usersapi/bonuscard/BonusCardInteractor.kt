package ru.melvilor.dmbonus.domain.usersapi.bonuscard

import ru.melvilor.dmbonus.analytics.Analytics

/** The bonus card's calls and the analytics of changing its phone. */
class BonusCardInteractor(
    val bonusCardRepository: BonusCardRepository,
    val analytics: Analytics,
)
