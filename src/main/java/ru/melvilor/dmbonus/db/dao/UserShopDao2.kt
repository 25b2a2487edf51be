/*
 * Reads and writes the user_shop table with Room's blocking API. Three adapter fields, built at
 * construction, hold the insert, delete and update statements. InsertUserShopAction and
 * UpdateUserShopAction also use the insert and update adapters, since they receive this DAO. Every
 * method wraps its work in a function of SQLiteConnection and runs it through performBlocking on
 * __db: reads are read-only and outside a transaction, writes run inside one. getShopsByUserId,
 * getIdsByUserId and deleteById all select rows by the type column.
 */
package ru.melvilor.dmbonus.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity

public class UserShopDao2(public val __db: RoomDatabase) : UserShopDao {
  /**
   * default_item is stored as 1 for true, 0 for false and NULL when unset, and createdAt as its
   * Long or NULL. INSERT OR IGNORE skips, without an error, any row that breaks a uniqueness
   * constraint.
   */
  public val __insertionAdapterOfUserShopEntity: EntityInsertAdapter<UserShopEntity> = object : EntityInsertAdapter<UserShopEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: UserShopEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.type)
      val _tmp: Int? = entity.defaultItem?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp.toLong())
      }
      val _tmpCreatedAt: Long? = entity.createdAt
      if (_tmpCreatedAt == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpCreatedAt)
      }
    }

    public override fun createQuery(): String
        =
        "INSERT OR IGNORE INTO `user_shop` (`id`,`type`,`default_item`,`createdAt`) VALUES (?,?,?,?)"
  }

  /**
   * Binds only id, so the delete removes the row with that id whatever the entity's other fields
   * hold.
   */
  public val __deletionAdapterOfUserShopEntity: EntityDeleteOrUpdateAdapter<UserShopEntity> =
      object : EntityDeleteOrUpdateAdapter<UserShopEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: UserShopEntity) {
      statement.bindText(1, entity.id)
    }

    public override fun createQuery(): String = "DELETE FROM `user_shop` WHERE `id` = ?"
  }

  /**
   * id is bound at 1 and again at 5 for the WHERE clause, so the update rewrites the row keyed by
   * the entity's own id and can't move it to another id. OR ABORT makes a constraint violation
   * fail the statement with an error.
   */
  public val __updateAdapterOfUserShopEntity: EntityDeleteOrUpdateAdapter<UserShopEntity> =
      object : EntityDeleteOrUpdateAdapter<UserShopEntity>() {
    public override fun bind(statement: SQLiteStatement, entity: UserShopEntity) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.type)
      val _tmp: Int? = entity.defaultItem?.let { if (it) 1 else 0 }
      if (_tmp == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmp.toLong())
      }
      val _tmpCreatedAt: Long? = entity.createdAt
      if (_tmpCreatedAt == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpCreatedAt)
      }
      statement.bindText(5, entity.id)
    }

    public override fun createQuery(): String =
        "UPDATE OR ABORT `user_shop` SET `id` = ?,`type` = ?,`default_item` = ?,`createdAt` = ? WHERE `id` = ?"
  }

  @JvmSuppressWildcards
  public override fun getShopsByUserId(type: String): List<UserShopEntity> {
    val _acpReference: Function1<SQLiteConnection, List<UserShopEntity>> = { _connection ->
      _connection.prepare("SELECT * FROM user_shop WHERE type=?").use { _stmt ->
        _stmt.bindText(1, type)
        // Column indexes are looked up once, before the loop. A column missing from the result
        // throws here rather than letting a wrong field be read.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDefaultItem = getColumnIndexOrThrow(_stmt, "default_item")
        val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result = mutableListOf<UserShopEntity>()
        while (_stmt.step()) {
          // Any nonzero default_item reads back as true, so a stored 2 returns true, while NULL
          // stays null.
          _result.add(UserShopEntity(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfType),
            if (_stmt.isNull(_columnIndexOfDefaultItem)) null else _stmt.getLong(_columnIndexOfDefaultItem) != 0L,
            if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt),
          ))
        }
        _result
      }
    }
    return performBlocking(__db, true, false, _acpReference) as List<UserShopEntity>
  }

  public override fun update(userShop: UserShopEntity) {
    val _acpReference: Function1<SQLiteConnection, Unit> = UpdateUserShopAction(this, userShop)
    performBlocking(__db, false, true, _acpReference)
  }

  /**
   * Removes every row of the given type, not a single row; for example, two shops of type X are
   * both deleted.
   */
  public override fun deleteById(type: String) {
    val _acpReference: Function1<SQLiteConnection, Unit> = DeleteUserShopByTypeAction(type)
    performBlocking(__db, false, true, _acpReference)
  }

  public override fun delete(userShop: UserShopEntity) {
    val _acpReference: Function1<SQLiteConnection, Unit> = { __deletionAdapterOfUserShopEntity.handle(it, userShop) }
    performBlocking(__db, false, true, _acpReference)
  }

  @JvmSuppressWildcards
  public override fun getIdsByUserId(type: String): List<String> {
    val _acpReference: Function1<SQLiteConnection, List<String>> =
        UserShopIdsByTypeQuery(type)
    return performBlocking(__db, true, false, _acpReference) as List<String>
  }

  @JvmSuppressWildcards
  public override fun getAllIds(): List<String> {
    // The function is typed to return Any, so the list is cast back after performBlocking returns.
    val _acpReference: Function1<SQLiteConnection, Any> = { _connection ->
      _connection.prepare("SELECT id FROM user_shop").use { _stmt ->
        val _result = mutableListOf<String>()
        while (_stmt.step()) _result.add(_stmt.getText(0))
        _result
      }
    }
    return performBlocking(__db, true, false, _acpReference) as List<String>
  }

  public override fun insert(userShop: UserShopEntity) {
    val _acpReference: Function1<SQLiteConnection, Unit> = InsertUserShopAction(this, userShop)
    performBlocking(__db, false, true, _acpReference)
  }
}
