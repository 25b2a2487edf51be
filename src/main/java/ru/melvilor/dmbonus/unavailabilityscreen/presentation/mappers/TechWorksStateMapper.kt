/*
 * Bundles the resource, snackbar and status monitor dependencies with mutable state that the view
 * model reads and writes: the pending timer callback, the quote list and the index of the last
 * quote shown.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation.mappers

import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.unavailabilityscreen.delegate.ServerStatusMonitor
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class TechWorksStateMapper (
    val resManager: ResourceProvider,
    val navSnackBar: SnackbarController,
    val serverStatusDelegate: ServerStatusMonitor
){
    var timerCallback: (() -> Unit)? = null
    /**
     * Loaded once at construction; requireNoNulls throws if any entry is null.
     */
    val quotes: Array<String> = resManager.getStringArray(R.array.tech_work_quotes).requireNoNulls()
    /**
     * -1 means no quote has been shown yet, so the first pick may be any index.
     */
    var lastQuoteIndex = -1
}
