/*
 * Groups a BonusCardItemFactory and a BonusCardDelegate into one read-only holder with no
 * behaviour of its own.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

import ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardDelegate
import ru.melvilor.dmbonus.bonus.presentation.delegate.BonusCardItemFactory

class BonusCardDeleteContentDelegates(
    val bonusCardInformationContentDelegate: BonusCardItemFactory,
    val bonusCardNotificationContentDelegate: BonusCardDelegate
)
