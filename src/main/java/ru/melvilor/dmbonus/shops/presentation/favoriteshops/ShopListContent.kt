/*
 * Fills a LazyColumn with one DmCategory row per ShopDataItem, each showing the item's title
 * between a shop icon and a right arrow and calling that item's own onClick when tapped.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R.drawable
import ru.melvilor.dmbonus.uikit.compose.category.DmCategory

/**
 * FavoriteShopsContent remembers one instance per shops list and passes it as the LazyColumn
 * content lambda.
 */
class ShopListContent(private val items: List<ShopDataItem>) :
    Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        // Rows are addressed by index with no keys, so they are identified by position; with three
        // items, indices run 0 to 2, lastIndex is 2, and only rows 0 and 1 get a divider.
        listScope.items(
            count = items.size,
            itemContent = { index ->
                val dmCategory = items[index]
                DmCategory(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .testTag("FavoriteShopsScreenTag:SHOP_ITEM"),
                    title = dmCategory.title,
                    leadingIcon = ImageValue.Res(drawable.ic_ship_instore),
                    trailingIcon = ImageValue.Res(drawable.ic_24_arrow_short_right),
                    // no divider after the last shop
                    hasDivider = index < items.lastIndex,
                    onClick = { dmCategory.onClick() }
                )
            }
        )
    }
}
