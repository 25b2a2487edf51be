/*
 * A no-argument function that opens navChildren with the BONUS_CARD account source each time it is
 * called.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.analytics.Analytics

class BonusCardAnalyticsReference(private val receiver: BonusMainViewModel) : Function0<Unit> {
	override fun invoke() { receiver.navChildren.open(Analytics.AccountSource.BONUS_CARD) }
}
