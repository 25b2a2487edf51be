/*
 * Suspend data access contract for loyalty card entities: bulk insert, read everything, delete
 * everything.
 */
package ru.melvilor.dmbonus.bonus.api.data.dao

import ru.melvilor.dmbonus.bonus.api.data.entity.LoyaltyCardEntity

interface LoyaltyCardDao {

    suspend fun insert(entities: List<LoyaltyCardEntity>): Any?

    suspend fun getAll(): List<LoyaltyCardEntity>

    suspend fun deleteAll()
}
