/*
 * Declares suspending insert and removal operations for ServicesJournalCheckboxEntity;
 * removeByTime returns a list of those entities.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity

interface ServicesJournalCheckboxDaoContract {

    suspend fun insert(entity: ServicesJournalCheckboxEntity): Unit

    suspend fun removeByTime(articleId: Long): List<ServicesJournalCheckboxEntity>
}
