/*
 * Persists UserAddressEntity rows in the user_address table through Room's SQLite driver APIs.
 * Three adapters, built once in init, hold the SQL and parameter binding for insert-or-replace,
 * delete by id, and a full-row update keyed by id. insert, update and delete each run their
 * adapter inside performBlocking as a writable transaction. getAddresses runs a read-only,
 * non-transactional SELECT * and maps each row back column by column, turning stored 0/1 integers
 * into nullable Booleans. The column lists in the SQL, the 1-based bind indices and the entity's
 * constructor order must stay aligned.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION")
public class UserAddressDaoImpl(
  __db: RoomDatabase,
) : UserAddressDao {
  /**
   * Database whose connections every performBlocking call in this class uses.
   */
  private val __db: RoomDatabase

  /**
   * On a conflict with a unique or primary-key constraint, this adapter's INSERT OR REPLACE
   * removes the existing row and stores the new one, so the insert does not throw for that
   * conflict.
   */
  private val __insertAdapterOfUserAddressEntity: EntityInsertAdapter<UserAddressEntity>

  /**
   * Binds only entity.id, so every other field of the passed entity is ignored when deleting.
   */
  private val __deleteAdapterOfUserAddressEntity: EntityDeleteOrUpdateAdapter<UserAddressEntity>

  /**
   * Rewrites all 19 columns of the row matched by id, using 20 parameters in total; the last one
   * feeds the WHERE clause.
   */
  private val __updateAdapterOfUserAddressEntity: EntityDeleteOrUpdateAdapter<UserAddressEntity>

  /**
   * All three adapters are created once per DAO instance and shared by every call below.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUserAddressEntity = object : EntityInsertAdapter<UserAddressEntity>() {
      // Nineteen columns and nineteen placeholders; the order listed here defines bind indices 1
      // to 19 in bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_address` (`id`,`apartment`,`building`,`city`,`city_id`,`default_item`,`floor`,`house`,`name`,`porch`,`region`,`region_id`,`street`,`notes`,`latitude`,`longitude`,`iso`,`privateProperty`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter n binds the nth column of createQuery. Nullable properties bind SQL NULL when
      // they are null. id, cityId, house and street are bound directly as non-null text.
      protected override fun bind(statement: SQLiteStatement, entity: UserAddressEntity) {
        statement.bindText(1, entity.id)
        val _tmpApartment: String? = entity.apartment
        if (_tmpApartment == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpApartment)
        }
        val _tmpBuilding: String? = entity.building
        if (_tmpBuilding == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpBuilding)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCity)
        }
        statement.bindText(5, entity.cityId)
        // Booleans are stored as INTEGER: true becomes 1, false becomes 0, and a null defaultItem
        // stays NULL, so all three states survive a round trip.
        val _tmp: Int? = entity.defaultItem?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpFloor: String? = entity.floor
        if (_tmpFloor == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFloor)
        }
        statement.bindText(8, entity.house)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpName)
        }
        val _tmpPorch: String? = entity.porch
        if (_tmpPorch == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPorch)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRegion)
        }
        val _tmpRegionId: String? = entity.regionId
        if (_tmpRegionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRegionId)
        }
        statement.bindText(13, entity.street)
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpNotes)
        }
        // Coordinates are bound as REAL through bindDouble. A null latitude or longitude is stored
        // as NULL, not as 0.0.
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpLongitude)
        }
        val _tmpIso: String? = entity.iso
        if (_tmpIso == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIso)
        }
        // privateProperty uses the same 1/0/NULL encoding as defaultItem.
        val _tmp_1: Int? = entity.privateProperty?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_1.toLong())
        }
        // createdAt is bound as a raw Long; this code imposes no unit or range on it.
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpCreatedAt)
        }
      }
    }
    this.__deleteAdapterOfUserAddressEntity = object : EntityDeleteOrUpdateAdapter<UserAddressEntity>() {
      // Only the id is matched, so two entities with the same id but different fields delete the
      // same row. If no row matches, nothing is deleted.
      protected override fun createQuery(): String = "DELETE FROM `user_address` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserAddressEntity) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfUserAddressEntity = object : EntityDeleteOrUpdateAdapter<UserAddressEntity>() {
      // OR ABORT: a constraint violation undoes this statement and raises an error, instead of
      // skipping or replacing the row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user_address` SET `id` = ?,`apartment` = ?,`building` = ?,`city` = ?,`city_id` = ?,`default_item` = ?,`floor` = ?,`house` = ?,`name` = ?,`porch` = ?,`region` = ?,`region_id` = ?,`street` = ?,`notes` = ?,`latitude` = ?,`longitude` = ?,`iso` = ?,`privateProperty` = ?,`createdAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserAddressEntity) {
        // Parameters 1 to 19 repeat the insert adapter's binding exactly, so when a column is
        // added, both bind methods and both queries must change together.
        statement.bindText(1, entity.id)
        val _tmpApartment: String? = entity.apartment
        if (_tmpApartment == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpApartment)
        }
        val _tmpBuilding: String? = entity.building
        if (_tmpBuilding == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpBuilding)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCity)
        }
        statement.bindText(5, entity.cityId)
        val _tmp: Int? = entity.defaultItem?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        val _tmpFloor: String? = entity.floor
        if (_tmpFloor == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFloor)
        }
        statement.bindText(8, entity.house)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpName)
        }
        val _tmpPorch: String? = entity.porch
        if (_tmpPorch == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpPorch)
        }
        val _tmpRegion: String? = entity.region
        if (_tmpRegion == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpRegion)
        }
        val _tmpRegionId: String? = entity.regionId
        if (_tmpRegionId == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRegionId)
        }
        statement.bindText(13, entity.street)
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpNotes)
        }
        val _tmpLatitude: Double? = entity.latitude
        if (_tmpLatitude == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpLatitude)
        }
        val _tmpLongitude: Double? = entity.longitude
        if (_tmpLongitude == null) {
          statement.bindNull(16)
        } else {
          statement.bindDouble(16, _tmpLongitude)
        }
        val _tmpIso: String? = entity.iso
        if (_tmpIso == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpIso)
        }
        val _tmp_1: Int? = entity.privateProperty?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_1.toLong())
        }
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpCreatedAt)
        }
        // Id for the WHERE clause
        statement.bindText(20, entity.id)
      }
    }
  }

  /**
   * performBlocking with read-only false and in-transaction true runs the insert on a writable
   * connection inside a transaction and blocks the calling thread until it finishes.
   */
  public override fun insert(userAddress: UserAddressEntity): Unit {
    performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfUserAddressEntity.insert(_connection, userAddress)
    }
  }

  /**
   * If no row has this id, nothing changes and no error is raised. The row count that handle
   * produces is not passed back to the caller.
   */
  public override fun update(userAddress: UserAddressEntity): Unit {
    performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfUserAddressEntity.handle(_connection, userAddress)
    }
  }

  /**
   * Uses the same writable transaction as update, but through the delete adapter, so only
   * userAddress.id matters.
   */
  public override fun delete(userAddress: UserAddressEntity): Unit {
    performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfUserAddressEntity.handle(_connection, userAddress)
    }
  }

  /**
   * Runs read-only and outside a transaction (true, false). The query has no ORDER BY, so rows
   * come back in whatever order SQLite yields.
   */
  public override fun getAddresses(): List<UserAddressEntity> = performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM user_address")
      try {
        // Indices are resolved by name once; a renamed or missing column throws here, before any
        // row is read.
        val _columnIndexOfAddressId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfApartment: Int = getColumnIndexOrThrow(_stmt, "apartment")
        val _columnIndexOfBuilding: Int = getColumnIndexOrThrow(_stmt, "building")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "city_id")
        val _columnIndexOfDefaultItem: Int = getColumnIndexOrThrow(_stmt, "default_item")
        val _columnIndexOfFloor: Int = getColumnIndexOrThrow(_stmt, "floor")
        val _columnIndexOfHouse: Int = getColumnIndexOrThrow(_stmt, "house")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPorch: Int = getColumnIndexOrThrow(_stmt, "porch")
        val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
        val _columnIndexOfRegionId: Int = getColumnIndexOrThrow(_stmt, "region_id")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfPrivateProperty: Int = getColumnIndexOrThrow(_stmt, "privateProperty")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<UserAddressEntity> = mutableListOf<UserAddressEntity>()
        // Each step() advances one row and returns false after the last, so an empty table gives
        // an empty list.
        while (_stmt.step()) {
          val _item: UserAddressEntity
          val _tmpAddressId: String
          // id, cityId, house and street are read without an isNull check, matching their non-null
          // binding on write.
          _tmpAddressId = _stmt.getText(_columnIndexOfAddressId)
          val _tmpApartment: String?
          if (_stmt.isNull(_columnIndexOfApartment)) {
            _tmpApartment = null
          } else {
            _tmpApartment = _stmt.getText(_columnIndexOfApartment)
          }
          val _tmpBuilding: String?
          if (_stmt.isNull(_columnIndexOfBuilding)) {
            _tmpBuilding = null
          } else {
            _tmpBuilding = _stmt.getText(_columnIndexOfBuilding)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpCityId: String
          _tmpCityId = _stmt.getText(_columnIndexOfCityId)
          val _tmpDefaultItem: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfDefaultItem)) {
            _tmp = null
          } else {
            // The stored integer is read as a Long and narrowed to Int, and any non-zero value
            // then maps to true. For example, 1 gives true, 0 gives false and NULL gives null.
            _tmp = _stmt.getLong(_columnIndexOfDefaultItem).toInt()
          }
          _tmpDefaultItem = _tmp?.let { it != 0 }
          val _tmpFloor: String?
          if (_stmt.isNull(_columnIndexOfFloor)) {
            _tmpFloor = null
          } else {
            _tmpFloor = _stmt.getText(_columnIndexOfFloor)
          }
          val _tmpHouse: String
          _tmpHouse = _stmt.getText(_columnIndexOfHouse)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpPorch: String?
          if (_stmt.isNull(_columnIndexOfPorch)) {
            _tmpPorch = null
          } else {
            _tmpPorch = _stmt.getText(_columnIndexOfPorch)
          }
          val _tmpRegion: String?
          if (_stmt.isNull(_columnIndexOfRegion)) {
            _tmpRegion = null
          } else {
            _tmpRegion = _stmt.getText(_columnIndexOfRegion)
          }
          val _tmpRegionId: String?
          if (_stmt.isNull(_columnIndexOfRegionId)) {
            _tmpRegionId = null
          } else {
            _tmpRegionId = _stmt.getText(_columnIndexOfRegionId)
          }
          val _tmpStreet: String
          _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpLatitude: Double?
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null
          } else {
            // REAL columns come back through getDouble; a NULL stays null rather than becoming
            // 0.0.
            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
          }
          val _tmpLongitude: Double?
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null
          } else {
            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
          }
          val _tmpIso: String?
          if (_stmt.isNull(_columnIndexOfIso)) {
            _tmpIso = null
          } else {
            _tmpIso = _stmt.getText(_columnIndexOfIso)
          }
          val _tmpPrivateProperty: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfPrivateProperty)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfPrivateProperty).toInt()
          }
          _tmpPrivateProperty = _tmp_1?.let { it != 0 }
          val _tmpCreatedAt: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // Constructor arguments are positional, and their order here matches the column order in
          // the insert SQL; reordering either one silently swaps fields.
          _item = UserAddressEntity(_tmpAddressId,_tmpApartment,_tmpBuilding,_tmpCity,_tmpCityId,_tmpDefaultItem,_tmpFloor,_tmpHouse,_tmpName,_tmpPorch,_tmpRegion,_tmpRegionId,_tmpStreet,_tmpNotes,_tmpLatitude,_tmpLongitude,_tmpIso,_tmpPrivateProperty,_tmpCreatedAt)
          _result.add(_item)
        }
        // This list is the lambda's last expression, which performBlocking returns as the method's
        // result.
        _result
      } finally {
        // Closing in finally releases the statement even when getColumnIndexOrThrow or a getter
        // throws.
        _stmt.close()
      }
  }}
