/*
 * Draws a section header: grey title text above a faded light-grey divider. Both are inset 16.dp
 * on each side and stacked in a Column. All text comes from the passed state.
 */
package ru.melvilor.dmbonus.debugmenu.ui.menublock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun BlockHeaderItem(
    state: BlockHeaderItemState
) {
    Column {
        Text(
            text = state.headerText,
            color = Color.Gray,
            fontSize = 20.sp,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
        )
        // Alpha is applied before padding, so the whole divider is faded. The 12.dp top gap
        // separates it from the title, and the 8.dp bottom gap separates it from the content
        // below.
        Divider(
            modifier = Modifier
                .alpha(0.75f)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
            color = Color.LightGray
        )
    }
}
