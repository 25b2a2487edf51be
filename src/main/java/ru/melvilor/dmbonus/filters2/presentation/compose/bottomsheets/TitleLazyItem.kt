/*
 * Draws a lazy list item that shows the string resource titleResId in the theme's s125b text
 * style. The id must name a string resource, since stringResource looks it up in the current
 * resources.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

class TitleLazyItem(
    private val titleResId: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, changed: Int) {
        Text(
            text = stringResource(titleResId),
            style = DmTheme.typography.s125b,
        )
    }
}
