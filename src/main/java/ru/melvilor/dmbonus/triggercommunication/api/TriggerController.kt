package ru.melvilor.dmbonus.triggercommunication.api

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState

/**
 * Contract for a screen controller that binds to a host, which may be null, and later unbinds. It
 * is initialized with a sheet state, can suspend until pending init completes, and takes access
 * results.
 */
interface TriggerController : ScreenController {

    val accessResult: AccessResult

    fun bindHost(
        host: TriggerCommunicationHost?
    )

    fun unbind()

    fun initialize(initState: TriggerBottomSheetInitState)

    suspend fun awaitPendingInit(): Boolean

    fun handleAccessResult(result: AccessResult)
}
