/*
 * Checks that RegionMapper.toRegion turns a RegionResponse with every field null into a Region
 * whose texts are empty strings and whose numbers are zero.
 */
package ru.melvilor.dmbonus.data.region

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.commons.RegionResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionMapperTest {

    @Test
    fun missingFieldsOfTheResponseBecomeEmptyOrZero() {
        // Thirteen nulls, one for each constructor parameter, to match the thirteen fields of the
        // expected Region.
        val empty = RegionResponse(null, null, null, null, null, null, null, null, null, null, null, null, null)

        assertEquals(
            Region(id = "", country = "", region = "", city = "", street = "", code = "", cityCode = "", regionCode = "",
                rating = 0f, lat = 0.0, lon = 0.0, iso = "", storesCount = 0),
            RegionMapper.toRegion(empty),
        )
    }
}
