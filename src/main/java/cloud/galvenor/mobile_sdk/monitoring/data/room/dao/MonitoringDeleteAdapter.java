/*
 * Room adapter that deletes monitoring rows by matching only the entity id.
 */
package cloud.galvenor.mobile_sdk.monitoring.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity;

public final class MonitoringDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MonitoringDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `mb_monitoring` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Only the id is bound to the one placeholder; timestamp and log are ignored, so an entity
        // whose id has no row deletes nothing.
        statement.bindLong(1, ((MonitoringEntity) o).id);
    }
}
