/*
 * Holds two colors and a 16-unit spacing item, each created on first access and then reused, plus
 * a mutable item list.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo

import com.melvilor.recycli.adapters.RecyclerItem

public
class ZooLazyState {

    public val lazyFirst: Lazy<Int> = lazy {
        getColor(ru.melvilor.dmbonus.slices.catalog.R.color.core_shade_normal_day)
    }

    public val lazySecond: Lazy<Int> = lazy {
        getColor(ru.melvilor.dmbonus.slices.catalog.R.color.banner_text_card_title)
    }

    public val lazyThird: Lazy<SpacingItem> = lazy {
        SpacingItem(16, BgShowType.ALL)
    }

    public var items: List<RecyclerItem>? = null
}
