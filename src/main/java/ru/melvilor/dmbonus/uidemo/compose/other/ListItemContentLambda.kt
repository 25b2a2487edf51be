package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function4
import androidx.compose.runtime.MutableState

class ListItemContentLambda(
    private val selectedItem: MutableState<ColorSwatchState>,
    private val items: List<ColorSwatchState>
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer?, p4: Int) {
        // Copied to a var because flags are OR-ed in below.
        var p4 = p4
        // Change flags for the item scope and the index
        if ((p4 and 6) == 0) p4 = p4 or (if (p3!!.o(p1)) 4 else 2)
        if ((p4 and 0x30) == 0) p4 = p4 or (if (p3!!.s(p2)) 0x20 else 0x10)
        // Example: from p4 = 0 with both checks false, p4 becomes 0x12. Then 0x12 and 0x93 is
        // 0x12, not 0x92, so the item is drawn.
        if (p3!!.z(p4 and 0x1, (p4 and 0x93) != 0x92)) {
            val item = items[p2]
            p3!!.p(284173987)
            // 8dp padding at the end only
            val modifier = androidx.compose.foundation.layout.m1.j(
                Modifier,
                0.0f,
                0.0f,
                8.dp.value,
                0.0f,
                11
            )
            val name = item.name
            // Matched by name, so items sharing a name all show as selected.
            val isSelected = name == selectedItem.value.name
            p3!!.p(1394647425)
            val itemChanged = p3!!.o(item)
            var invoke = p3!!.F()
            // A new click lambda is built only when this holds. Otherwise invoke keeps the value
            // read above.
            if (itemChanged || invoke === Composer.Companion.a) {
                invoke = ItemClickLambda(selectedItem, item)
                p3!!.A(invoke)
            }
            p3!!.m()
            ColorPaletteDemo.SelectableChip(
                modifier,
                name,
                isSelected,
                invoke as Function0<Unit>,
                p3!!,
                6
            )
            p3!!.m()
        } else p3!!.k()
    }
}
