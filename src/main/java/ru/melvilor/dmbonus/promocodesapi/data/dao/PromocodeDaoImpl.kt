/*
 * Implements PromocodeDao over a RoomDatabase by handing each call a small command object, a
 * Function1 over SQLiteConnection, to Room's performSuspending, which runs it on a connection and
 * returns its result. The insert adapter and the GsonHolder are shared state: InsertAllPromocodes
 * reaches the adapter and SelectAllPromocodes reaches the Gson instance through this DAO. Both are
 * set during construction, before any method can be called.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeLabelEntity
import ru.melvilor.dmbonus.promocodesapi.data.entity.converter.GsonHolder

class PromocodeDaoImpl(
  val db: RoomDatabase,
) : PromocodeDao {
  /**
   * Holds the single insert adapter for promocode rows; it is public so InsertAllPromocodes can
   * call it with the connection it receives.
   */
  val __insertionAdapterOfPromocodeEntity: EntityInsertAdapter<PromocodeEntity>

  /**
   * Supplies the Gson that turns categoryIds into JSON on insert and back into a List<String> on
   * read, so both sides share one format.
   */
  val converters: GsonHolder = GsonHolder()

  init {
    // Binds every column of a promocode row, the nested label columns included
    this.__insertionAdapterOfPromocodeEntity = object : EntityInsertAdapter<PromocodeEntity>() {
      // The 28 column names fix the parameter positions used by bind: position n binds the n-th
      // name, so the label columns sit at 21 to 28. OR REPLACE swaps out a row that clashes on a
      // unique key instead of failing.
      override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `promocodes` (`id`,`title`,`description`,`start_date`,`end_date`,`promocode`,`type`,`url_catalog`,`is_limited`,`code`,`redeem_count_left`,`category_ids`,`is_personal`,`is_viewed`,`discount_value`,`is_absolute`,`is_show_qr`,`redeem_value`,`is_excusable`,`excusable_text`,`name`,`full_title`,`short_title`,`value`,`standard`,`background`,`text`,`border`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      // Each field is written to the position of its column in createQuery, so reordering one side
      // means reordering the other.
      public override fun bind(statement: SQLiteStatement, entity: PromocodeEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.description)
        statement.bindText(4, entity.startDate)
        statement.bindText(5, entity.endDate)
        statement.bindText(6, entity.promoCode)
        statement.bindText(7, entity.type)
        statement.bindText(8, entity.catalogUrl)
        // Non-null booleans are stored as the integers 1 or 0, which is what deletePersonal's
        // is_personal = 1 filter matches.
        val _tmp: Int = if (entity.isLimited) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindText(10, entity.code)
        // Nullable numbers become SQL NULL rather than a default, so a null redeemCountLeft reads
        // back as null.
        val _tmpRedeemCountLeft: Int? = entity.redeemCountLeft
        if (_tmpRedeemCountLeft == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpRedeemCountLeft.toLong())
        }
        // Example: categoryIds listOf("a", "b") is stored as the text ["a","b"]. A null list is
        // stored as NULL, which SelectAllPromocodes rejects with an error when reading.
        val _tmpCategoryIds: String? = entity.categoryIds?.let { converters.gson.toJson(it) }
        if (_tmpCategoryIds == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCategoryIds)
        }
        val _tmp_1: Int = if (entity.isPersonal) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isViewed) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmpDiscountValue: Double? = entity.discountValue
        if (_tmpDiscountValue == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmpDiscountValue)
        }
        // Nullable booleans keep three states: null binds NULL, true binds 1 and false binds 0.
        val _tmpIsAbsolute: Boolean? = entity.isAbsolute
        val _tmp_3: Int?
        if (_tmpIsAbsolute == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = if (_tmpIsAbsolute) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_3.toLong())
        }
        val _tmpIsQrShow: Boolean? = entity.isQrShow
        val _tmp_4: Int?
        if (_tmpIsQrShow == null) {
          _tmp_4 = null
        } else {
          _tmp_4 = if (_tmpIsQrShow) 1 else 0
        }
        if (_tmp_4 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_4.toLong())
        }
        statement.bindLong(18, entity.redeemValue.toLong())
        val _tmp_5: Int = if (entity.isExcusable) 1 else 0
        statement.bindLong(19, _tmp_5.toLong())
        val _tmpExcusableText: String? = entity.excusableText
        if (_tmpExcusableText == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpExcusableText)
        }
        // The label is flattened into the row's own columns, with each absent field binding NULL.
        val label: PromocodeLabelEntity = entity.label
        val _tmpName: String? = label.name
        if (_tmpName == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpName)
        }
        val _tmpFullTitle: String? = label.fullTitle
        if (_tmpFullTitle == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpFullTitle)
        }
        val _tmpShortTitle: String? = label.shortTitle
        if (_tmpShortTitle == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpShortTitle)
        }
        val _tmpValue: String? = label.value
        if (_tmpValue == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpValue)
        }
        val _tmpStandard: Boolean? = label.isStandard
        val _tmp_6: Int?
        if (_tmpStandard == null) {
          _tmp_6 = null
        } else {
          _tmp_6 = if (_tmpStandard) 1 else 0
        }
        if (_tmp_6 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_6.toLong())
        }
        val _tmpBackground: String? = label.background
        if (_tmpBackground == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpBackground)
        }
        val _tmpText: String? = label.text
        if (_tmpText == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpText)
        }
        val _tmpBorder: String? = label.border
        if (_tmpBorder == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpBorder)
        }
      }
    }
  }

  // Writes run in a transaction; the select runs read-only without one
  public override suspend fun deletePersonal(): Unit = performSuspending(db, false, true, DeletePersonalPromocodes())

  public override suspend fun deleteAll(): Unit = performSuspending(db, false, true, DeleteAllPromocodes())

  /**
   * Passes this DAO so the command can reach the shared insert adapter.
   */
  public override suspend fun insertAll(list: ArrayList<PromocodeEntity>): Unit = performSuspending(db, false, true, InsertAllPromocodes(this, list))

  /**
   * Expiry is judged in SQL by SQLite's CURRENT_TIMESTAMP, so no date is passed from Kotlin.
   */
  public override suspend fun deleteExpired(): Unit = performSuspending(db, false, true, DeleteExpiredPromocodes())

  /**
   * Rows come back in whatever order SQLite yields them, because the query has no ORDER BY.
   */
  public override suspend fun getAll(): List<PromocodeEntity> = performSuspending(db, true, false, SelectAllPromocodes(this))
}
