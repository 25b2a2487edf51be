/*
 * A function-reference object whose receiver must be a NavLocationState. Invoking it hides the
 * filter points on the owner's store when a container is attached, then opens region selection
 * with the MAP source.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics

class MapNavigationAction(
    alias: Int,
    rcv: Any?,
    navInterface: Class<*>,
    getLocationMethodName: String,
    getLocationMethodSummary: String,
    flags: Int
) : FunctionReferenceImpl(alias, rcv, navInterface, getLocationMethodName, getLocationMethodSummary, flags), Function0<Unit> {
    override fun invoke() {
        val state = receiver as NavLocationState
        val container = state.container
        if (container != null) {
            container.owner.store?.setFilterPointsVisible(false)
        }
        state.navLocation.openSelectLocation(Analytics.SelectLocationSource.MAP)
    }
}
