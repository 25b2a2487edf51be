/*
 * Keeps per-session values in an in-memory map backed by a Room table, writing through on every
 * change and reading the database only when the map has no entry. Each value is stored as Gson
 * JSON in a row keyed by the current session id plus the key's scope and data keys. The store and
 * remove methods launch their database work without waiting, while loadForRegion waits for it.
 * clearScope sets the session id that later rows use and asks the dao to clear by that id.
 */
package ru.melvilor.dmbonus.sessiondatamanager

import android.app.Application
import android.util.Log
import androidx.room.Room
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDao
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataDatabase
import ru.melvilor.dmbonus.sessiondatamanager.db.SessionDataEntity

class SessionDataManagerImpl(app: Application) : SessionDataManager {

    // The shared session database's dao, built on first use.
    private val database = lazy {
        (SessionDataDatabase.instance ?: synchronized(SessionDataDatabase) {
            // Destructive fallback means a schema change drops all tables instead of migrating
            // them.
            Room.databaseBuilder(app.applicationContext, SessionDataDatabase::class.java, "session_data_database")
                .fallbackToDestructiveMigration(dropAllTables = true).build().also { SessionDataDatabase.instance = it }
        }).sessionDataDao()
    }
    private val gson = lazy(SessionGsonFactory())
    /**
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the last value per key. load returns it without a database read or type check.
     */
    private val cache = ConcurrentHashMap<SessionDataKey, Any>()
    /**
     * Empty until clearScope is first called with another id.
     */
    private var sessionId: String = ""

    override suspend fun loadForRegion(key: SessionDataKey, region: Region?) {
        if (region != null) {
            cache[key] = region
            saveData(key, region)
        } else {
            cache.remove(key)
            deleteData(key)
        }
    }

    override fun <T : Any> store(key: SessionDataKey, value: T?) {
        // A null value means removal.
        if (value == null) {
            remove(key)
        } else {
            cache[key] = value
            scope.launch { saveData(key, value) }
        }
    }

    override suspend fun <T : Any> load(key: SessionDataKey, type: Class<T>): T? {
        cache[key]?.let {
            // Unchecked cast, so a value of another type fails only where the caller uses it.
            return it as T
        }

        return try {
            val dbData = (database.value as SessionDataDao).findByKey(sessionId, key.scopeKey, key.dataKey)?.data
            // A missing row and an empty string are both treated as absent.
            if (dbData.isNullOrEmpty()) {
                return null
            }
            val data = withContext(Dispatchers.Default) { (gson.value as Gson).fromJson(dbData, type) }
            // Caching the parsed value lets later loads of this key skip the database.
            cache[key] = data
            return data
        } catch (e: Exception) {
            Log.d(TAG, "Error load data: ${e.message}")
            null
        }
    }

    override fun clearScope(sessionId: String) {
        // Repeating the current id does nothing, so the dao is not cleared again.
        if (sessionId == this.sessionId) {
            return
        }
        Log.d(TAG, "Start new session ${sessionId}")
        this.sessionId = sessionId
        scope.launch {
            try {
                (database.value as SessionDataDao).clearScope(sessionId)
            } catch (e: Exception) {
                Log.d(TAG, "Error delete previous sessions: ${e.message}")
            }
        }
    }

    override fun remove(key: SessionDataKey) {
        cache.remove(key)
        scope.launch { deleteData(key) }
    }

    private suspend fun saveData(key: SessionDataKey, value: Any) {
        try {
            val item = withContext(Dispatchers.Default) {
                val json = (gson.value as Gson).toJson(value)
                // sessionId is read when the coroutine runs, so a save launched before clearScope
                // may be written under the new id.
                SessionDataEntity(sessionId, key.scopeKey, key.dataKey, json)
            }
            (database.value as SessionDataDao).insert(item)
        } catch (e: Exception) {
            Log.d(TAG, "Error save data: ${e.message}")
        }
    }

    private suspend fun deleteData(key: SessionDataKey) {
        try {
            (database.value as SessionDataDao).deleteByKey(sessionId, key.scopeKey, key.dataKey)
        } catch (e: Exception) {
            Log.d(TAG, "Error remove data: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "SESSION_DATA_MANAGER"
    }
}
