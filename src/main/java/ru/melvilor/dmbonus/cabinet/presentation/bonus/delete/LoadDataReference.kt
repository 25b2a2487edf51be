/*
 * Exposes the presenter's loadData as a no-argument function that can be passed as a callback.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

class LoadDataReference(private val receiver: BonusDeletePresenter) : () -> Unit {
    override fun invoke() = receiver.loadData()

}
