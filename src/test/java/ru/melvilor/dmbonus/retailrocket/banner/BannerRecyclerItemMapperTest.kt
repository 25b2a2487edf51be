/*
 * Runs BannerRecyclerItemMapper over three states of one banner placement. Content with no banners
 * maps to null, which hides the block; content with one banner gives a recycler state of one item;
 * and a failure flag with a reload callback gives a single RequestState.Error item. content()
 * wraps the given banners in a ContentState whose other arguments are the same for every case.
 */
package ru.melvilor.dmbonus.retailrocket.banner

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerModel
import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerRecyclerItemMapper
import ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerViewEmpty
import ru.melvilor.dmbonus.ui.progresserror.RequestState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerRecyclerItemMapperTest {

    private val mapper = BannerRecyclerItemMapper(BannerViewEmpty())

    private fun content(vararg banners: BannerModel) = RecommendBannerState.ContentState(
        BannerListModel(banners.toList(), BannerListModel.BannerSource.ORGANIC, "rr"),
        338, 132, null, false, 0, 16, {}, {},
    )

    @Test
    fun anEmptyBannerListHidesTheBlockAndAFailureShowsAReload() {
        val placement = "app_home_main_click_out_top"
        // The two trailing nulls are passed in every call, so the result depends only on the
        // state.
        assertNull(mapper.mapToState(RecommendBannerState(bannerPlacement = placement, bannerContent = content()), null, null))

        val banner = BannerModel("7", true, "Sale", "", "", 1, "https://img/7.webp", "https://click/7", "https://view/7", "c7")
        // A single banner must become exactly one recycler item.
        val shown = mapper.mapToState(RecommendBannerState(bannerPlacement = placement, bannerContent = content(banner)), null, null)
        assertEquals(1, shown?.recyclerState?.size)

        val failed = mapper.mapToState(RecommendBannerState(isBannerFailure = true, onBannerReload = {}, bannerPlacement = placement), null, null)
        // single throws when there is not exactly one item, so this also checks that the failure
        // state holds only the error item.
        assertEquals(true, failed?.recyclerState?.single() is RequestState.Error)
    }
}
