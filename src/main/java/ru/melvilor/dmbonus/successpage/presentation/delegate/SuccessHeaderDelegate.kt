/*
 * Holds the success page header's state: two flags and a nullable header animation state that is
 * published as a flow.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.successpage.mappers.ResourceHolder
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem

class SuccessHeaderDelegate(
    val successPageHeaderMapper: ResourceHolder
) : SuccessPageBaseDelegate() {

    var initialized: Boolean = false

    var isFirstLoad: Boolean = true

    val mutableHeaderState: MutableStateFlow<SuccessPageHeaderAnimationItem.State?> = MutableStateFlow(null)

    /**
     * This is a read-only view of mutableHeaderState, so collectors see every value written there,
     * starting from null.
     */
    val headerState: StateFlow<SuccessPageHeaderAnimationItem.State?> = mutableHeaderState.asStateFlow()
}
