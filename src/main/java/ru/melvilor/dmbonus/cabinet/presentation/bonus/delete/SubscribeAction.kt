/*
 * Combines the presenter's three requests (bonus cards, history and bottom history) through
 * Single.zip with ResultsZipper and delivers the combined result on the Android main thread. The
 * zipped Single is then wrapped with the presenter's error handling and with DispatchSuccess,
 * DispatchError and DispatchFinish. Invoking the action subscribes and returns the Disposable.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import ru.melvilor.dmbonus.exceptionshandler.handleSingleErrors

internal class SubscribeAction(
    private val loyaltyBonusSingle: Single<List<BonusCardsItem>>,
    private val loyaltyHistorySingle: Single<List<BonusItem>>,
    private val loyaltyBottomHistorySingle: Single<List<BonusItem>>,
    private val self: BonusDeletePresenter,
) : () -> Disposable {
    /**
     * zip emits only after all three Singles succeed; if any one fails, the zipped Single fails
     * and nothing is combined.
     */
    override fun invoke(): Disposable = Single.zip(
        loyaltyBonusSingle,
        loyaltyHistorySingle,
        loyaltyBottomHistorySingle,
        ResultsZipper,
    ).observeOn(AndroidSchedulers.mainThread()).run {
        // Error handling is tied to the presenter's disposeSingleOnDestroyView and applied first,
        // and each later wrapper builds on the one before it.
        val sSingleDestroyDispose = handleSingleErrors(self.disposeSingleOnDestroyView)
        val sProgressDispose = io.reactivex.rxjava3.internal.operators.single.g(sSingleDestroyDispose, DispatchSuccess(self))
        val sErrorDispose = io.reactivex.rxjava3.internal.operators.single.f(sProgressDispose, DispatchError(self))
        io.reactivex.rxjava3.internal.operators.single.h(sErrorDispose, DispatchFinish(self)).subscribe()
    }
}
