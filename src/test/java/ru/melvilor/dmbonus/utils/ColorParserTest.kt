/*
 * Checks ColorParser.parseColorOrDefault against a fallback read from the accent colour resource:
 * a three-digit hex string is read in its six-digit form, while unreadable text and null both
 * return the fallback.
 */
package ru.melvilor.dmbonus.utils

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.zoo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColorParserTest {

    @Test
    fun shortColourIsExpandedAndAnUnreadableOneFallsBackToTheDefault() {
        val fallback = RuntimeEnvironment.getApplication().getColor(R.color.accent)

        // Each digit of "#f0a" is doubled, giving "#ff00aa".
        assertEquals(Color.parseColor("#ff00aa"), ColorParser.parseColorOrDefault(fallback, "#f0a"))
        assertEquals(fallback, ColorParser.parseColorOrDefault(fallback, "not a colour"))
        assertEquals(fallback, ColorParser.parseColorOrDefault(fallback, null))
    }
}
