/*
 * Suspending contract for reading, bulk-inserting and deleting stored promocodes; PromocodeDaoImpl
 * runs each call against a RoomDatabase.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity

interface PromocodeDao {

    suspend fun getAll(): List<PromocodeEntity>

    suspend fun insertAll(list: ArrayList<PromocodeEntity>)

    suspend fun deletePersonal()

    suspend fun deleteAll()

    suspend fun deleteExpired()
}
