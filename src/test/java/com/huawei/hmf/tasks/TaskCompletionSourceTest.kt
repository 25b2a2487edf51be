/*
 * Robolectric tests of the HMS task completion source: the first result sticks and a later
 * completion call leaves it unchanged, listeners added before or after completion get it once the
 * main looper is idled, a failure reaches only failure and complete listeners, and a blocking
 * await on another thread ends with an ExecutionException once the cancellation token fires.
 */
package com.huawei.hmf.tasks

import android.app.Application
import android.os.Looper
import java.io.IOException
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
        // This second completion must neither throw nor replace the result set just before.
        source.setException(IllegalStateException("late"))
        // Added after completion, this listener still runs, with the stored result.
        source.task.addOnSuccessListener(OnSuccessListener<String> { seen.add("late:$it") })
        // The listener assertions rely on running the main looper's queued work here.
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

    @Test
    fun awaitOnABackgroundThreadEndsWhenTheTokenCancelsTheTask() {
        var cancel: Runnable? = null
        // The token keeps the callback the source registers with it, so the test can fire
        // cancellation by hand later.
        val source = TaskCompletionSource<String>(object : CancellationToken() {
            override fun register(onCancel: Runnable) {
                cancel = onCancel
            }
        })
        var thrown: Exception? = null
        val waiter = Thread {
            try {
                Tasks2.await(source.task)
            } catch (e: Exception) {
                thrown = e
            }
        }
        // As a daemon, a waiter stuck in await cannot keep the test JVM alive.
        waiter.isDaemon = true
        waiter.start()
        val deadline = System.currentTimeMillis() + 5_000
        // Gives the waiter up to 5 s to block inside await before cancelling; if it never blocks,
        // cancellation still runs after the deadline.
        while (waiter.state != Thread.State.WAITING && System.currentTimeMillis() < deadline) Thread.sleep(10)

        cancel!!.run()
        shadowOf(Looper.getMainLooper()).idle()
        waiter.join(5_000)

        assertFalse(waiter.isAlive)
        // The waiter must have left await by throwing an ExecutionException, not by returning.
        assertNotNull(thrown as? ExecutionException)
    }
}
