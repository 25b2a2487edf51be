/*
 * Checks DataMediatorImpl through its Exchanger interface under Robolectric: with an activity
 * attached, a key's observer sees each put, get returns the stored value and remove clears both
 * value and observers; with none attached, a put stores nothing.
 */
package ru.melvilor.dmbonus.exchanger

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp

@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ExchangerTest {

    @Test
    fun putObserveAndRemove() {
        val exchanger: Exchanger = DataMediatorImpl().apply {
            // The activity is only built, never created, and attaching it is still enough for
            // values to be kept.
            attachActivity(Robolectric.buildActivity(MainActivity::class.java).get())
        }
        val seen = mutableListOf<String?>()
        exchanger.observe("PET_BREED", Observer<String?> { seen += it })

        exchanger.put("PET_BREED", "beagle")
        // The observer was called before put returned, so the value reaches it without settling
        // the main looper.
        assertEquals(listOf("beagle"), seen)
        assertEquals("beagle", exchanger.get<String>("PET_BREED"))

        exchanger.remove("PET_BREED")
        assertNull(exchanger.get<String>("PET_BREED"))
        // Removing the key dropped its observers too.
        exchanger.put("PET_BREED", "pug")
        assertEquals(listOf("beagle"), seen)
    }

    @Test
    fun nothingIsKeptWhileNoActivityIsAttached() {
        // No attachActivity call here, which is the only difference from the first test.
        val exchanger: Exchanger = DataMediatorImpl()
        exchanger.put("PET_BREED", "beagle")
        assertNull(exchanger.get<String>("PET_BREED"))
    }
}
