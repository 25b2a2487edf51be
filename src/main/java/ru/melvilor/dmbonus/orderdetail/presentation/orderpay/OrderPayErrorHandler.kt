package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.utils.AppLogger

class OrderPayErrorHandler : Function1<Throwable, Unit>
{
    /**
     * The throwable is swallowed: nothing is rethrown, stored or returned.
     */
    override operator fun invoke(param1: Throwable)
    {
        // The log level is only referenced; no message is written.
        AppLogger.Level.VERBOSE
    }
}
