/*
 * Describes a recycler list item that carries a banner, with a fixed default id and a default
 * padding taken from Dimens2.
 */
package ru.melvilor.dmbonus.successpage.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.get4click.sdk.models.a_2
import androidx.compose.ui.unit.DpRect

class Get4ClickBannerItem {
    data class State(
        val id: String = "get_4_click_banner",
        val banner: a_2,
        val dpPadding: DpRect = Dimens2.defaultPadding
    ): RecyclerItem {

        override fun provideId(): String = id
        /**
         * Delegates to RecyclerItem's default comparison instead of comparing the fields here.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)

    }
}
