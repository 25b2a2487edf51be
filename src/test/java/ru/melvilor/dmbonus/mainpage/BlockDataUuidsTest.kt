/*
 * Maps raw main-page blocks and checks what the rest of the page gets from them. Each test parses
 * a JSON array with Gson into BlockItemResponse objects and runs them through
 * BlocksDataMapper.mapBlocks. The mapped blocks then go either to BlockDataUuids, which gives each
 * block's delegate uuid, or to the main page's analytics, which reports the block's type.
 */
package ru.melvilor.dmbonus.mainpage

import android.app.Application
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.mainpage.data.blocks.BlocksDataMapper
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids
import ru.melvilor.dmbonus.model.blocks.BlockItemResponse
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockDataUuidsTest {

    /** The mapper's collaborators, which mapping blocks never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    /**
     * The stories block gets the STORIES delegate's uuid, and the block of a type the app does not
     * know gets none.
     */
    @Test
    fun aBlockOfAnUnknownTypeHasNoDelegateAndIsSkipped() {
        val json = """[{"id":1,"order":1,"type":"stories"},{"id":2,"order":2,"type":"a_block_of_a_later_version"}]"""
        val response = Gson().fromJson(json, Array<BlockItemResponse>::class.java).toList()

        val blocks = BlocksDataMapper(unused<RegionRepository>(), unused<BuildConfigProvider>()).mapBlocks(response).blocks
        // There is one uuid per mapped block, in the response's order, so index 1 belongs to the
        // unknown-typed block and exists only if mapping keeps that block.
        val uuids = blocks.map { BlockDataUuids().getBlockUuid(it) }

        assertEquals(MainPageDelegateType.STORIES.uuid, uuids[0])
        assertNull(uuids[1])
    }

    @Test
    fun aSalesProductsListBlockIsReportedUnderItsOwnType() {
        val json = """[{"id":3,"order":1,"type":"sales_products_list"}]"""
        val response = Gson().fromJson(json, Array<BlockItemResponse>::class.java).toList()

        val block = BlocksDataMapper(unused<RegionRepository>(), unused<BuildConfigProvider>()).mapBlocks(response).blocks.single()
        // The analytics event is built from the mapped block alone, so its type can come only from
        // what mapping kept of the JSON's "type".
        val analytics = Analytics.MainPageAnalytics.create("1", 0, MainPageScreens.MAIN_PAGE, block)

        // The raw type string must come through unchanged.
        assertEquals("sales_products_list", analytics.blockType)
    }
}
