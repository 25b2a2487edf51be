package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlV1

object ReceivingControlV1Lambda :
    Function3<DmReceivingControlDefaults.PreviewState, Composer, Int, Unit> {

    override fun invoke(state: DmReceivingControlDefaults.PreviewState, composer: Composer, changed: Int) {
        var resolvedChanged = changed
        // When none of the bits in 6 are set, the state is checked here. Bit 8 picks o() or H()
        // for the check. The result then sets bit 4 if true, or bit 2 if false.
        if ((changed and 6) == 0) {
            // Marks whether the preview state differs from the previous composition
            val currentState = if ((changed and 8) == 0) composer.o(state) else composer.H(state)
            resolvedChanged = changed or (if (currentState) 4 else 2)
        }

        // Example: changed = 16 and o() returns false, so resolvedChanged = 18, and 18 and 19 =
        // 18. If composer.b() is also true, k() runs and no control is emitted.
        if ((resolvedChanged and 19) == 18 && composer.b()) {
            composer.k()
        }
        else {
            DmReceivingControlV1(
                modifier = androidx.compose.foundation.layout.m1.f(
                    androidx.compose.ui.Modifier,
                    8.dp,
                ),
                value = state.value,
                fill = state.fill,
                kind = state.kind,
                isEnabled = state.isEnabled,
                onClick = state.onClick,
                composer = composer,
                changed = 6,
                defaultsChanged = 0,
            )
        }
    }
}
