/*
 * Renders each request state: the full-screen error view binds the state and is shown for any
 * non-Idle value, the list is shown only when Idle, and the container background is chosen from
 * the delegate's flags.
 */
package ru.melvilor.dmbonus.children.list

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class ChildrenStateEmitter(
    private val fragment: CabinetChildrenFragment
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        with(fragment.binding) {
            cabinetChildrenBigError.bindState(value)
            // Idle and non-Idle are complementary here, so exactly one of the error view and the
            // list is visible.
            cabinetChildrenBigError.isVisible = value !is RequestState.Idle
            cabinetChildrenList.isVisible = value is RequestState.Idle

            // With child profile v2 enabled, an Empty current value of the holder's requestFlow
            // gives the primary surface and anything else the secondary; otherwise it is always
            // primary. The check reads requestFlow.value, not the emitted value.
            val backgroundColorToken = if (fragment.viewModel.delegate.isChildProfileV2Enabled()) {
                if (fragment.viewModel.delegate.requestStateHolder.requestFlow.value is RequestState.Empty) ColorToken.Surface.primary
                else ColorToken.Surface.secondary
            } else ColorToken.Surface.primary

            val colorInt = backgroundColorToken.getColor(fragment.requireContext())
            cabinetChildrenContainer.setBackgroundColor(colorInt)
        }
    }
}
