/*
 * Room DAO declaration for shown_trigger_communication, a log of when a promotion was shown. It
 * records each show, trims entries older than a cutoff, and counts shows of one promotion in a
 * time window.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.Insert
import androidx.room.Query
import ru.melvilor.dmbonus.db.entity.triggercommunication.ShownTriggerCommunicationEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ArrayInDataClass")
public interface ShownTriggerCommunicationDao {
    @Insert
    public fun insert(entity: ShownTriggerCommunicationEntity)

    /**
     * The comparison is strict, so rows stamped exactly at datetime are kept.
     */
    @Query("DELETE FROM shown_trigger_communication WHERE datetime < :datetime")
    public fun deleteBefore(datetime: Long)

    /**
     * Both bounds are inclusive. For example, the window 100 to 200 counts rows at 100 and at 200.
     */
    @Query("SELECT COUNT(*) FROM shown_trigger_communication WHERE promotion_id = :promotionId AND datetime >= :fromDatetime AND datetime <= :toDatetime")
    public fun countByPromotion(
        fromDatetime: Long,
        toDatetime: Long,
        promotionId: String,
    ): Int
}
