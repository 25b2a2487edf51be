package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.disposables.Disposable
import java.util.EnumSet
import ru.melvilor.dmbonus.domain.loyalty.LoadOperationsFunction
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand

/**
 * Загрузка страницы операций.
 */
internal class BonusMainSubscriptionFactory(private val pageOffset: Int, private val presenter: BonusMainViewModel) : () -> Disposable {
    /**
     * Each call starts a new request, and the caller holds the returned Disposable. For example,
     * pageOffset 3 requests operations from offset 30. PageLoadingConsumer marks the page loading
     * on subscribe, PageErrorConsumer marks it failed on error.
     */
    override fun invoke(): Disposable {
        val interactor = presenter.loyaltyInteractor
        // Only ORDERS is expanded for the operations page.
        val expands = EnumSet.of(LoyaltyCardExpand.ORDERS)
        // Смещение страницы операций: по 10 записей на страницу
        return interactor
            .loadCardForUser(expands)
            .flatMap(LoadOperationsFunction(interactor, expands, pageOffset * 10))
            .applyIoToMainSingle()
            .handleSingle(presenter.generalExceptionHandlerDelegate)
            .doOnSubscribe(PageLoadingConsumer<Disposable>(pageOffset, presenter))
            .doOnError(PageErrorConsumer<Throwable>(pageOffset, presenter))
            .doOnSuccess(OperationsResponseConsumer(pageOffset, presenter))
            .subscribe()
    }
}
