package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

class UserAddressCopyMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // Rebuild that replaces the composite key with an id column. There is no IF NOT
            // EXISTS, so a leftover copy table makes this fail.
            db.execSQL("CREATE TABLE user_address_copy (" +
                "`id` TEXT NOT NULL, " +
                "`apartment` TEXT, " +
                "`building` TEXT, " +
                "`city` TEXT, " +
                "`cityId` TEXT NOT NULL, " +
                "`floor` TEXT, " +
                "`house` TEXT NOT NULL, " +
                "`name` TEXT, " +
                "`porch` TEXT, " +
                "`region` TEXT, " +
                "`regionId` TEXT, " +
                "`street` TEXT NOT NULL, " +
                "`notes` TEXT, " +
                "`latitude` REAL, " +
                "`longitude` REAL, " +
                "PRIMARY KEY(`id`))")
            // INSERT without a column list fills columns by position, so the alias on the first
            // value does not matter. The SELECT order must follow the CREATE order above. The UUID
            // is formatted into the SQL text once per run.
            db.execSQL("INSERT INTO user_address_copy " +
                "SELECT '${UUID.randomUUID()}' `userGender`, `apartment`, `building`, `city`, `cityId`, `floor`, `house`, `name`, `porch`, `region`, `regionId`, `street`, `notes`, `latitude`, `longitude` " +
                "FROM user_address")
            // Drop only after the copy, then rename so the new table takes the old name.
            db.execSQL("DROP TABLE user_address")
            db.execSQL("ALTER TABLE user_address_copy RENAME TO user_address")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
