/*
 * Supplies one row of a lazy list as an object rather than a lambda. It implements the composable
 * (LazyItemScope, Int) function type, so it can be passed where item content with an index is
 * expected. Each row reads the shared states at composition time, so flipping a state re-renders
 * the rows that read it.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextValue
import ru.melvilor.dmbonus.uikit.compose.dropdowngroup.DmDropdownGroup
import ru.melvilor.dmbonus.uikit.compose.select.DmSelectIcon

class DropdownItemContent(
    private val textStyleState: MutableState<Pair<List<TextStyle>, TextStyle>>,
    private val captionVisibleState: MutableState<Boolean>,
    private val iconVisibleState: MutableState<Boolean>,
    private val items: List<Pair<Int, List<TextValue>>>,
    private val icon: ImageValue.Res,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * An index outside items throws, so the item count given to the list must match items.size.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // With captions visible, an item whose first is 3 gets the title "Value 3", and with
        // captions hidden it gets none. Only the second element of the style pair is used as the
        // text style.
        DmDropdownGroup(
            title = item.first.takeIf { captionVisibleState.value }?.let { "Value $it" },
            items = item.second,
            textStyle = textStyleState.value.second,
            icon = {
                DmSelectIcon(
                    icon = icon,
                    enabled = true,
                    visible = iconVisibleState.value
                )
            }
        )
    }
}
