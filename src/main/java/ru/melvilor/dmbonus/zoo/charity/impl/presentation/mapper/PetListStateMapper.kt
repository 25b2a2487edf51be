/*
 * Supplies placeholder states for the list: shimmerList builds loading rows and errorList wraps a
 * reload callback in an error state. The heights are converted to pixels once, when the companion
 * is first used.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.toPx

class PetListStateMapper(
    val zooCharityPetListMapper: PetAgeMapper,
    private val zooCharityPetBannerMapper: PetBannerMapper,
    private val resManager: ResourceProvider,
) {
    companion object {
        private const val SHIMMER_ID_PREFIX = "zoo_charity_list_shimmer_shimmer"
        private val shimmerHeight = 264.dp.toPx()
        private val errorHeight = 200.dp.toPx()
        val bannerHeight = 350.dp.toPx()

        /**
         * Ids are the prefix plus the index, so count 3 gives _0, _1 and _2; count 0 gives an
         * empty list, and a negative count throws from the ArrayList constructor.
         */
        fun shimmerList(count: Int): ArrayList<ShimmerItem.State> {
            val res = ArrayList<ShimmerItem.State>(count)
            for (i in 0 until count) {
                res.add(
                    ShimmerItem.State(
                        id = "${SHIMMER_ID_PREFIX}_$i",
                        width = ViewDimension.MatchParent.value,
                        height = shimmerHeight,
                        backgroundRes = R.drawable.uikit_background_surface_secondary_rounded_12,
                    )
                )
            }
            return res
        }

        /**
         * Returns a single error state whose reload click calls onClickReload.
         */
        fun errorList(onClickReload: () -> Unit) = listOf(
            RequestState.Error(
                height = errorHeight,
                reloadClicked = onClickReload,
            )
        )
    }
}
