/*
 * A no-argument callback that calls trackView on the delegate's children navigator with the
 * ACCOUNT source.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import ru.melvilor.dmbonus.analytics.Analytics

class OpenChildrenAction(private val receiver: BonusCardDelegate) : Function0<Unit> {
    override fun invoke() {
        receiver.navChildren.trackView(Analytics.AccountSource.ACCOUNT)
    }
}
