/*
 * Runs DmDatabase in memory under Robolectric and checks that the delivery and shop DAOs store,
 * change and remove rows. Read-backs are compared with data class equality. Each test instance
 * builds a new database, which is closed after the test.
 */
package ru.melvilor.dmbonus.db

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DmDatabaseTest {

    /**
     * allowMainThreadQueries lets the tests call DAO methods straight from the test thread, which
     * Room otherwise refuses on the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DmDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    @Test
    fun userAddressIsStoredChangedAndRemoved() {
        val dao = database.getDeliveryDao()
        val address = UserAddressEntity(
            "a-1", "12", null, "Москва", "c-77", true, "3", "5", "Дом", "1", "Москва", "r-77",
            "Тверская", null, 55.75, 37.61, "RU-MOW", false, 1_700_000_000_000,
        )
        dao.insert(address)
        assertEquals(listOf(address), dao.getAddresses())

        // The copy changes only apartment and defaultItem, so its key stays that of the stored row
        // and update replaces that row. delete then still matches the original object.
        dao.update(address.copy(apartment = "14", defaultItem = false))
        assertEquals(listOf(address.copy(apartment = "14", defaultItem = false)), dao.getAddresses())

        dao.delete(address)
        assertEquals(emptyList<UserAddressEntity>(), dao.getAddresses())
    }

    @Test
    fun userShopsAreReadByTypeAndDeletedOneByOne() {
        val dao = database.getShopDao()
        val store = UserShopEntity("s-1", "store", true, null)
        dao.insert(store)
        dao.insert(UserShopEntity("s-2", "pos", null, 5L))

        // getShopsByUserId is given "store", the second value of s-1, while s-2 has "pos", so only
        // s-1 comes back.
        assertEquals(listOf(store), dao.getShopsByUserId("store"))
        dao.update(store.copy(defaultItem = false))
        assertEquals(listOf(store.copy(defaultItem = false)), dao.getShopsByUserId("store"))

        dao.delete(store)
        assertEquals(listOf("s-2"), dao.getAllIds())
    }
}
