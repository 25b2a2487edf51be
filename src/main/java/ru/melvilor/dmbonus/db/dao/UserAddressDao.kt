/*
 * Room DAO declaration for user addresses, with reads, inserts, deletes and updates.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity

@Dao
interface UserAddressDao {
    /**
     * The inner JOIN leaves out addresses whose user_id has no matching user row, and adds the
     * user's external_id and id_on_backend.
     */
    @Query("SELECT user_address.*, user.external_id, user.id_on_backend from user_address JOIN user on user_address.user_id = user.id")
    fun getAddresses(): List<UserAddressEntity>

    @Insert
    fun insert(userAdress: UserAddressEntity)

    @Delete
    fun delete(userAdress: UserAddressEntity)

    @Update
    fun update(userAdress: UserAddressEntity)
}
