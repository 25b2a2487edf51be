/*
 * Room DAO declaration for the not_sent_trigger_notification_event table. Room generates
 * NotSentTriggerNotificationEventDaoImpl from it. Callers can add one event, read all events, read
 * a filtered page, or remove a batch of events.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import ru.melvilor.dmbonus.db.entity.triggercommunication.NotSentTriggerNotificationEventEntity

@Dao
interface NotSentTriggerNotificationEventDao {
    @Insert
    fun insert(event: NotSentTriggerNotificationEventEntity)

    @Query("SELECT * FROM not_sent_trigger_notification_event")
    fun getAll(): List<NotSentTriggerNotificationEventEntity>

    /**
     * Returns at most limit rows whose event type is one of types. The rows before offset are
     * skipped, and no ORDER BY is given.
     */
    @Query("SELECT * FROM not_sent_trigger_notification_event WHERE notification_event_type IN(:types) LIMIT :limit OFFSET :offset")
    fun getEventsByTypes(types: ArrayList<String>, limit: Int, offset: Int): List<NotSentTriggerNotificationEventEntity>

    // Removes the given events from the table.
    @Delete
    fun insertEvents(events: ArrayList<NotSentTriggerNotificationEventEntity>)
}
