/*
 * Rebuilds two tables. The promo table is dropped along with two other tables and then recreated
 * with its new column set, so any promo rows stored before the step are lost. The child table is
 * converted by the usual SQLite sequence: create new_child, copy the rows across, drop child,
 * rename new_child to child, and recreate its index. The steps must run in that order, because
 * each one relies on the name or rows that the previous step left behind.
 */
package ru.melvilor.dmbonus.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PromoAndChildGenderMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // таблица promo
            db.execSQL("DROP TABLE IF EXISTS `bonus_transaction`")
            db.execSQL("DROP TABLE IF EXISTS `widget_order`")
            // Dropping promo before the CREATE matters, because otherwise IF NOT EXISTS would keep
            // the old column layout.
            db.execSQL("DROP TABLE IF EXISTS `promo`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`id` INTEGER NOT NULL, `dateCreate` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `active` INTEGER NOT NULL, `dateStart` INTEGER NOT NULL, `dateEnd` INTEGER, `header` TEXT, `descr` TEXT, `labelProcents` INTEGER NOT NULL, `labelName` TEXT, `buttonDetailText` TEXT NOT NULL, `content` TEXT NOT NULL, `buttonExist` INTEGER NOT NULL, `buttonText` TEXT, `buttonLink` TEXT, `pushText` TEXT, `pushDate` INTEGER NOT NULL, `lastEdit` INTEGER NOT NULL, `labelCaption` TEXT, `unlimited` INTEGER NOT NULL, `ageId` INTEGER NOT NULL, `ageCaption` TEXT NOT NULL, `ageMin` INTEGER NOT NULL, `ageMax` INTEGER NOT NULL, `picId` INTEGER, `picName` TEXT, `type` TEXT, `size` INTEGER, `hash` TEXT, `filePath` TEXT, `typeId` INTEGER NOT NULL, `typeCaption` TEXT, `pushLinkId` INTEGER NOT NULL, `pushLinkCaption` TEXT, `userEditId` INTEGER NOT NULL, `userEditName` TEXT, `email` TEXT, `password` TEXT, `enabled` INTEGER NOT NULL, `superAdmin` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // Поменять поле `isMale` на `gender`, по которому 1 будет соответствовать 'M', а иначе 'F', тип будет TEXT
            db.execSQL("CREATE TABLE IF NOT EXISTS `new_child` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `birthTimeStamp` TEXT NOT NULL, `name` TEXT NOT NULL, `gender` TEXT NOT NULL, FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Ids are copied as they are, so existing children keep their ids. Because of the ELSE
            // branch, an isMale of 1 becomes 'M', while 0, NULL or any other value becomes 'F'.
            // The bare gender after END is only a result alias.
            db.execSQL("INSERT INTO `new_child`(`id`, `user_id`, `birthTimeStamp`, `name`, `gender`) SELECT `id`, `user_id`, `birthTimeStamp`, `name`, CASE (`isMale`) WHEN 1 THEN 'M' ELSE 'F' END `gender` FROM `child`")
            // The old table has to be gone before the RENAME, because the name child must be free.
            db.execSQL("DROP TABLE IF EXISTS child")
            db.execSQL("ALTER TABLE new_child RENAME TO child")
            // Dropping child also removed its old index, so the name is free again and no IF NOT
            // EXISTS guard is needed.
            db.execSQL("CREATE INDEX index_child_user_id ON child(user_id)")
        } catch (e: Exception) {
            // Any failure is rethrown, so the whole migration is rolled back.
            throw e
        }
    }
}
