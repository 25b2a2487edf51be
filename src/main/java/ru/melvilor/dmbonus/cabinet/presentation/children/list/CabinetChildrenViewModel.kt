/*
 * Holds the children delegate for the screen: init registers it, and start records which screen
 * the user came from, then launches the children load in the delegate's own scope.
 */
package ru.melvilor.dmbonus.cabinet.presentation.children.list

import android.os.Bundle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.cabinet.presentation.children.list.delegate.CabinetChildrenDelegate

class CabinetChildrenViewModel(
    val cabinetChildrenDelegate: CabinetChildrenDelegate,
    val analytics: Analytics,
) : BaseViewModel() {

    init {
        initDelegates(cabinetChildrenDelegate)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key reads as 0, which gives the first ViewFrom value; only a negative value
        // falls back to NONE.
        val fromViewMyChildren = arguments.getInt("ARG_VIEW_FROM").takeIf { it >= 0 }?.let {
            Analytics.ViewFrom.values()[it]
        } ?: Analytics.ViewFrom.NONE
        cabinetChildrenDelegate.fromView = fromViewMyChildren
        cabinetChildrenDelegate.delegateScope.launch { cabinetChildrenDelegate.loadChildren() }
    }
}
