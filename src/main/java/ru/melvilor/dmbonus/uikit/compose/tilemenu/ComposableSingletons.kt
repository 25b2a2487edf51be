/*
 * Builds a gallery of sample tile menus as composable lambdas. Each lambda draws one or more
 * DmTileMenu with the same title, caption and info icon but a different size, width or fill.
 * lambda_12 stacks the item lambdas in a LazyColumn. lambda_5 nests lambdas 2 to 4 in a horizontal
 * LazyRow. Cross-references between lambdas are read only when the outer lambda runs, so their
 * declaration order inside the object does not matter.
 */
package ru.melvilor.dmbonus.uikit.compose.tilemenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Holds the sample lambdas as fixed vals, so the same lambda instance is reused on each
 * recomposition instead of being rebuilt.
 */
internal object ComposableSingletons {

    // Sample tile menu items shown together in a lazy column (lambda_12).
    object DmTileMenuKt {
        /**
         * Puts a Medium tile and a Small badged tile side by side, splitting the row width between
         * them.
         */
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight comes from the enclosing Row scope; both tiles use 1f, so each gets half
                // of the width left after the 8 dp spacer.
                val then = Modifier.weight(1f)
                val size = DmTileMenuDefaults.Size.Medium
                DmTileMenu(
                    then, "Title", size, DmTileMenuDefaults.Fill.Primary,
                    caption = "Caption",
                    icon = ImageValue.Res(R.drawable.ic_24_info)
                )
                Spacer(Modifier.size(8.dp))
                val then2 = Modifier.weight(1f)
                val size2 = DmTileMenuDefaults.Size.Small
                val fill = DmTileMenuDefaults.Fill.Primary
                val icon = ImageValue.Res(R.drawable.ic_24_info)
                // Attaches a badge state built from 1 and the Notification kind, so only this
                // sample in the gallery shows a badge.
                val state = DmBadgeDefaults.State(1, DmBadgeDefaults.Kind.Notification)
                DmTileMenu(
                    then2, "Title", size2, fill,
                    caption = "Caption",
                    icon = icon,
                    badge = state
                )
            }
        }

        /**
         * Lambdas 2, 3 and 4 are identical 200 dp tiles, used only as the three cells of lambda_5.
         */
        internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier.width(200.dp), "Title", DmTileMenuDefaults.Size.Medium, DmTileMenuDefaults.Fill.Primary,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier.width(200.dp), "Title", DmTileMenuDefaults.Size.Medium, DmTileMenuDefaults.Fill.Primary,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier.width(200.dp), "Title", DmTileMenuDefaults.Size.Medium, DmTileMenuDefaults.Fill.Primary,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * A LazyRow measures items with unbounded width, so its cells use fixed widths rather than
         * fill or weight modifiers. Three 200 dp tiles plus two 8 dp gaps come to 616 dp, which
         * scrolls horizontally on narrower screens.
         */
        internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
            LazyRow(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item(content = lambda_2)
                item(content = lambda_3)
                item(content = lambda_4)
            }
        }

        /**
         * Shows the Focus fill at a 250 dp width.
         */
        internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier.width(250.dp), "Title", DmTileMenuDefaults.Size.Medium, DmTileMenuDefaults.Fill.Focus,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Shows the PrimaryAdditional fill at a narrower 150 dp width.
         */
        internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier.width(150.dp), "Title", DmTileMenuDefaults.Size.Medium, DmTileMenuDefaults.Fill.PrimaryAdditional,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Custom fill that takes the theme's normal primary colour, read at composition time, plus
         * a gamepad image; its other arguments are left null. Small size.
         */
        internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier, "Title", DmTileMenuDefaults.Size.Small,
                DmTileMenuDefaults.Fill.Custom(DmTheme.color.primary.normal, null, null, ImageValue.Res(R.drawable.ic_art_game_gamepad), null, null),
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Special fill at Small size. The plain Modifier leaves the width to the tile and the
         * column.
         */
        internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier, "Title", DmTileMenuDefaults.Size.Small, DmTileMenuDefaults.Fill.Special,
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Fills the tile with a background image; both remaining fill arguments are null.
         */
        internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier, "Title", DmTileMenuDefaults.Size.Medium,
                DmTileMenuDefaults.Fill.BackgroundImage(ImageValue.Res(R.drawable.ic_art_happybirthday2), null, null),
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Same Custom fill as lambda_8 but at Medium size, so the two sizes can be compared
         * directly.
         */
        internal val lambda_11: @Composable LazyItemScope.() -> Unit = {
            DmTileMenu(
                Modifier, "Title", DmTileMenuDefaults.Size.Medium,
                DmTileMenuDefaults.Fill.Custom(DmTheme.color.primary.normal, null, null, ImageValue.Res(R.drawable.ic_art_game_gamepad), null, null),
                caption = "Caption",
                icon = ImageValue.Res(R.drawable.ic_24_info)
            )
        }

        /**
         * Has no receiver, so unlike the item lambdas it can be passed anywhere plain composable
         * content is expected.
         */
        internal val lambda_12: @Composable () -> Unit = {
            LazyColumn(
                contentPadding = PaddingValues(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The call order sets the on-screen order, top to bottom, with 8 dp between
                // entries.
                item(content = lambda_1)
                item(content = lambda_5)
                item(content = lambda_6)
                item(content = lambda_7)
                item(content = lambda_8)
                item(content = lambda_9)
                item(content = lambda_10)
                item(content = lambda_11)
            }
        }
    }
}
