/*
 * Runs ElasticDatabase in memory under Robolectric and checks that insertAll, given an event
 * already stored, replaces that row rather than adding a second one.
 */
package ru.melvilor.core.monitoring.elastic.db

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElasticDatabaseTest {

    /**
     * Each test instance gets its own empty in-memory database. Main-thread queries are allowed
     * because runBlocking runs the DAO calls on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ElasticDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    @Test
    fun unsentEventIsWrittenBackWithItsNewFailCount() = runBlocking {
        val dao = database.eventDao()
        dao.insert(EventEntity(0, "{\"span\":{}}", 0))
        // single() requires exactly one stored row and returns it with the id the database gave
        // it, so the copy below targets the same row.
        val stored = dao.getLatest(10).single()

        dao.insertAll(arrayListOf(stored.copy(sendFailCount = 1)))

        // Comparing whole lists shows there is still one row, and that it carries the new fail
        // count.
        assertEquals(listOf(stored.copy(sendFailCount = 1)), dao.getLatest(10))
    }
}
