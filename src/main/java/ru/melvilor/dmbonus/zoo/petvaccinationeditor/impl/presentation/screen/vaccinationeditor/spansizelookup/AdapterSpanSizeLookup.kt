/*
 * Gives rows holding a GoodItem.State one span in the grid and every other row two.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.spansizelookup

import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.gooditem.GoodItem

internal class AdapterSpanSizeLookup(private val adapter: RecyclerAdapter) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Any other item, or a null result, falls to the else branch and gets two spans.
     */
    override fun getSpanSize(position: Int): Int = if (adapter.getItemOrNull(position) is GoodItem.State) 1 else 2
}
