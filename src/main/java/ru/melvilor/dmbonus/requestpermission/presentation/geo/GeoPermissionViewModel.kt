/*
 * Holds the navigator and data mediator for the permission screen and hands each permission result
 * to a handler that receives this view model.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator

class GeoPermissionViewModel(
    savedStateHandle: SavedStateHandle,
    internal val exchanger: DataMediator,
    internal val nav: AppNavigator,
) : DelegatingViewModel(savedStateHandle) {

    fun onResult(result: Map<String, Boolean>) {
        // A new handler is built for every result and gets this instance, so it can reach
        // exchanger and nav.
        ru.melvilor.dmbonus.children.list.delegate.CelebrationOrPermissionHandler(1, this).invoke(result)
    }
}
