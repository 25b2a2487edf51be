/*
 * Provides two MyOrdersPagesDelegate instances in the ViewModelComponent, distinguished by the
 * ActiveMyOrdersDelegate and HistoryMyOrdersDelegate qualifiers. Both providers take the same
 * dependencies and build the delegate identically. They differ only in the page passed to
 * setMyOrdersPage right after construction, so a view model that injects either qualifier receives
 * a delegate already bound to its page. Neither provider carries a scope annotation, so Dagger
 * builds a fresh delegate for every injection point.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import gy.LogoutInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import m10.OrdersInteractor
import my.BasketRepository
import r00.PaymentInteractor
import ru.melvilor.dmbonus.mapper.myorderitem.MyOrdersItemMapper
import g10.GooglePayInteractor
import r10.SamsungPayInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.analytics.Analytics

@Module
@InstallIn(ViewModelComponent::class)
class MyOrdersContainerModule {

    /**
     * The parameter order differs from the history provider, but the constructor call uses named
     * arguments, so the order has no effect.
     */
    @Provides
    @ActiveMyOrdersDelegate
    fun provideActiveMyOrdersDelegate(
        app: Application,
        exchanger: Exchanger,
        ordersInteractor: OrdersInteractor,
        myOrdersItemMapper: MyOrdersItemMapper,
        basketRepository: BasketRepository,
        paymentInteractor: PaymentInteractor,
        googlePayInteractor: GooglePayInteractor,
        samsungPayInteractor: SamsungPayInteractor,
        nav: Navigator,
        analytics: Analytics,
        logoutInteractor: LogoutInteractor,
    ): MyOrdersPagesDelegate {
        return MyOrdersPagesDelegate(
            app = app,
            exchanger = exchanger,
            ordersInteractor = ordersInteractor,
            basketRepository = basketRepository,
            googlePayInteractor = googlePayInteractor,
            paymentInteractor = paymentInteractor,
            samsungPayInteractor = samsungPayInteractor,
            nav = nav,
            analytics = analytics,
            logoutInteractor = logoutInteractor,
            myOrdersItemMapper = myOrdersItemMapper
        ).apply {
            // The page is set inside apply before the delegate is returned, so no consumer ever
            // sees a delegate without a page.
            setMyOrdersPage(MyOrdersPages.ACTIVE)
        }
    }

    /**
     * Same construction as the active provider, bound to the history page under its own qualifier.
     */
    @Provides
    @HistoryMyOrdersDelegate
    fun provideHistoryMyOrdersDelegate(
        app: Application,
        exchanger: Exchanger,
        ordersInteractor: OrdersInteractor,
        myOrdersItemMapper: MyOrdersItemMapper,
        basketRepository: BasketRepository,
        paymentInteractor: PaymentInteractor,
        googlePayInteractor: GooglePayInteractor,
        samsungPayInteractor: SamsungPayInteractor,
        nav: Navigator,
        logoutInteractor: LogoutInteractor,
        analytics: Analytics,
    ): MyOrdersPagesDelegate {
        return MyOrdersPagesDelegate(
            app = app,
            exchanger = exchanger,
            ordersInteractor = ordersInteractor,
            basketRepository = basketRepository,
            googlePayInteractor = googlePayInteractor,
            paymentInteractor = paymentInteractor,
            samsungPayInteractor = samsungPayInteractor,
            nav = nav,
            analytics = analytics,
            logoutInteractor = logoutInteractor,
            myOrdersItemMapper = myOrdersItemMapper
        ).apply {
            // This page value is the only difference from the active delegate.
            setMyOrdersPage(MyOrdersPages.HISTORY)
        }
    }

}
