/*
 * Acts as a no-argument callback whose work and result depend on kind, with target cast to the
 * type that kind expects. Kind 0 starts the loyalty and QR code load for a BonusMainViewModel and
 * returns the Disposable of that subscription. Kind 1 tells whether a feature flag is on, and any
 * other kind reads a saved argument from a SessionDetailViewModel.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import ru.melvilor.dmbonus.domain.loyalty.AuthorizedCardLookup
import ru.melvilor.dmbonus.exceptionshandler.ObservableErrorHandler
import ru.melvilor.dmbonus.ext.applyIoToMain
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel

class BonusDataSupplier(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // A target whose type does not match kind throws ClassCastException at the cast.
        return when (kind) {
            0 -> {
                val w = target as BonusMainViewModel
                val q = w.loyaltyInteractor
                // Both sources are subscribed at once, but their items come out in source order,
                // and an error from either is held back until both finish.
                val r = Observable.concatArrayEagerDelayError(
                    *arrayOf<ObservableSource<*>>(
                        q.loyaltyRepository.loadLoyalty().toObservable(),
                        io.reactivex.rxjava3.internal.operators.single.j(
                            q.userRepository.getUser(),
                            AuthorizedCardLookup(q)
                        ).toObservable(),
                    )
                ).filter(NonEmptyQrPredicate).map(QrToCodeMapper(w))
                    .applyIoToMain()
                    .onErrorResumeNext(ObservableErrorHandler(w.generalExceptionHandlerDelegate))
                    .doOnSubscribe(ProgressStartConsumer(w))
                    .subscribe(BitmapLoadConsumer(w), LoadErrorConsumer(w))
                r
            }
            1 -> (target as DelayedDeliveryNotificationMapper).feature.isEnabled(FeatureFlag.DelayedOrderInfoForCourier)
            else -> (target as SessionDetailViewModel).savedState.get<UserSessionDetailArgument>("USER_SESSION_DETAIL_KEY")
        }
    }
}
