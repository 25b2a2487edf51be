/*
 * Tells the grid how many spans each adapter position takes. Pet, banner and shimmer cells take
 * one span, and any other cell, including a null result from getItemOrNull, takes two.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.spansizelookup

import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem

internal class AdapterSpanSizeLookup(
    private val adapter: RecyclerAdapter
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val cell = adapter.getItemOrNull(position)
        return if (cell is ZooCharityPetItem.State || cell is ZooCharityBannerItem.State || cell is ShimmerItem.State) 1 else 2
    }
}
