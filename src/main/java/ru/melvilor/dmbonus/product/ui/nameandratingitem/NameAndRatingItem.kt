/*
 * Defines the contract for a list row that shows a product title and an optional brand. State
 * holds the row's data and a brand click callback, and serves as a RecyclerItem keyed by its id.
 * View keeps the last bound State and takes new ones through bindState.
 */
package ru.melvilor.dmbonus.product.ui.nameandratingitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.product.domain.model.BrandLinkTypeModel
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class NameAndRatingItem {

    interface View {

        var state: State?

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val productId: String,
        val brandId: String,
        val brandTitle: String? = null,
        val brandImage: ImageValue? = null,
        val title: String,

        val dmPadding: DpRect = Dimens.dp0,

        val titleStyle: Int = R.style.ExtraBold_135EB_Black,
        val maxLines: Int = 1,

        val brandClicked: (brandId: String, brandTitle: String?, url: String?, type: BrandLinkTypeModel) -> Unit,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<*>? = null
    }
}
