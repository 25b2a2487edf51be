/*
 * Declares suspending insert and removal-by-ids operations for ViewedStoriesEntity; removal
 * returns a list of Int.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.stories.ViewedStoriesEntity

interface ViewedStoriesDaoContract {

    suspend fun insert(entity: ViewedStoriesEntity): Unit


    suspend fun removeByIds(ids: List<Int>): List<Int>
}
