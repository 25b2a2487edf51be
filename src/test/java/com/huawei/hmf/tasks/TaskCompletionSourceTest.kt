package com.huawei.hmf.tasks

import android.app.Application
import android.os.Looper
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The HMS task that the app's location and geocoder lookups await. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskCompletionSourceTest {

    @Test
    fun firstCompletionWinsAndListenersAddedLaterStillGetIt() {
        val source = TaskCompletionSource<String>()
        val seen = mutableListOf<String>()
        source.task.addOnSuccessListener(OnSuccessListener<String> { seen.add("early:$it") })

        source.setResult("fix")
        source.setException(IllegalStateException("late"))
        source.task.addOnSuccessListener(OnSuccessListener<String> { seen.add("late:$it") })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(source.task.isSuccessful)
        assertEquals("fix", source.task.result)
        assertEquals(listOf("early:fix", "late:fix"), seen)
    }

    @Test
    fun failureReachesOnlyFailureAndCompleteListeners() {
        val source = TaskCompletionSource<String>()
        var succeeded = false
        var failure: Exception? = null
        var completedSuccessfully: Boolean? = null
        source.task.addOnSuccessListener(OnSuccessListener<String> { succeeded = true })
        source.task.addOnFailureListener { failure = it }
        source.task.addOnCompleteListener { completedSuccessfully = it.isSuccessful }

        val error = IOException("no location")
        source.setException(error)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(succeeded)
        assertSame(error, failure)
        assertEquals(false, completedSuccessfully)
    }
}
