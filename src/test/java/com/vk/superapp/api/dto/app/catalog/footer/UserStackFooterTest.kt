/*
 * Checks that a UserStackFooter written with writeParcelable reads back as an equal SectionFooter,
 * loaded with the base type's class loader.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.app.Application
import android.os.Parcel
import com.vk.superapp.api.dto.app.WebImage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The catalog section's footer, parcelled with its section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStackFooterTest {

    @Test
    fun footerReadsBackFromParcelAsWritten() {
        val footer = UserStackFooter("3 friends use it", listOf(ProfileItem(42L, WebImage(emptyList()))))
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(footer, 0)
            // Rewinds the parcel so the read starts at the data just written.
            parcel.setDataPosition(0)

            assertEquals(footer, parcel.readParcelable<SectionFooter>(SectionFooter::class.java.classLoader))
        } finally {
            // The parcel goes back to the pool even when the assertion fails.
            parcel.recycle()
        }
    }
}
