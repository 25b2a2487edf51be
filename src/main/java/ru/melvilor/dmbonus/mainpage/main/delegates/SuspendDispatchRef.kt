package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.utils.AppLogger

/** Flow error handler that passes the collector and the error to [AppLogger.log]. */
internal class SuspendDispatchRef {
    /**
     * Either argument may be null; both go to the logger unchanged.
     */
    suspend operator fun invoke(collector: Any?, error: Any?) {
        AppLogger.log(collector, error)
    }
    companion object {
        /**
         * Shared stateless instance; reuse it rather than creating another.
         */
        val instance = SuspendDispatchRef()
    }
}
