/*
 * Room access interface for the session_data table. Insert replaces any row with the same
 * three-part key, while lookup and single delete match session, scope and data key together.
 */
package ru.melvilor.dmbonus.sessiondatamanager.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SessionDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: SessionDataEntity)

    @Query("SELECT * FROM session_data WHERE session_id = :sessionId AND scope_key = :scopeKey AND data_key = :dataKey LIMIT 1")
    suspend fun findByKey(sessionId: String, scopeKey: String, dataKey: String): SessionDataEntity?

    @Query("DELETE FROM session_data WHERE session_id = :sessionId AND scope_key = :scopeKey AND data_key = :dataKey")
    suspend fun deleteByKey(sessionId: String, scopeKey: String, dataKey: String)

    /**
     * Keeps only rows of the given session id: every row with any other session_id is deleted,
     * whatever its scope key.
     */
    @Query("DELETE FROM session_data WHERE session_id != :sessionId")
    suspend fun clearScope(sessionId: String)
}
