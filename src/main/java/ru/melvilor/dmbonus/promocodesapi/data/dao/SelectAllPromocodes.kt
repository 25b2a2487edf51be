/*
 * Reads every promocode row and rebuilds PromocodeEntity objects, reversing the insert adapter's
 * binding. Column positions are looked up by name once. Each step of the statement then yields one
 * row: its integers become booleans, its NULLs become Kotlin nulls for the nullable fields, its
 * category_ids JSON is parsed with the DAO's Gson, and its eight label columns become a nested
 * PromocodeLabelEntity. The statement is closed in finally whether the loop ends, returns or
 * throws.
 */
package ru.melvilor.dmbonus.promocodesapi.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.gson.reflect.TypeToken
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeLabelEntity

class SelectAllPromocodes(
  val _dao: PromocodeDaoImpl,
) : Function1<SQLiteConnection, List<PromocodeEntity>> {
  override fun invoke(_connection: SQLiteConnection): List<PromocodeEntity> {
    // Values are read through the name-based indexes found below, so the table's column order does
    // not matter here.
    val _stmt = _connection.prepare("SELECT * FROM promocodes")
    try {
      // Each lookup throws if the named column is absent from the result, so a renamed column
      // fails before any row is read.
      val _columnIndexOfPromocodeId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfBeginDate: Int = getColumnIndexOrThrow(_stmt, "start_date")
      val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "end_date")
      val _columnIndexOfPromoCode: Int = getColumnIndexOrThrow(_stmt, "promocode")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfCatalogUrl: Int = getColumnIndexOrThrow(_stmt, "url_catalog")
      val _columnIndexOfIsLimited: Int = getColumnIndexOrThrow(_stmt, "is_limited")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfRedeemCountLeft: Int = getColumnIndexOrThrow(_stmt, "redeem_count_left")
      val _columnIndexOfCategoryIds: Int = getColumnIndexOrThrow(_stmt, "category_ids")
      val _columnIndexOfPersonal: Int = getColumnIndexOrThrow(_stmt, "is_personal")
      val _columnIndexOfViewed: Int = getColumnIndexOrThrow(_stmt, "is_viewed")
      val _columnIndexOfDiscountValue: Int = getColumnIndexOrThrow(_stmt, "discount_value")
      val _columnIndexOfIsAbsolute: Int = getColumnIndexOrThrow(_stmt, "is_absolute")
      val _columnIndexOfQrShow: Int = getColumnIndexOrThrow(_stmt, "is_show_qr")
      val _columnIndexOfRedeemValue: Int = getColumnIndexOrThrow(_stmt, "redeem_value")
      val _columnIndexOfExcusable: Int = getColumnIndexOrThrow(_stmt, "is_excusable")
      val _columnIndexOfExcusableText: Int = getColumnIndexOrThrow(_stmt, "excusable_text")
      // Label fields live in top-level columns with plain names such as name and value, matching
      // the insert adapter's columns 21 to 28.
      val _columnIndexOfLabelName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfLabelFullTitle: Int = getColumnIndexOrThrow(_stmt, "full_title")
      val _columnIndexOfLabelShortTitle: Int = getColumnIndexOrThrow(_stmt, "short_title")
      val _columnIndexOfLabelValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _columnIndexOfLabelStandard: Int = getColumnIndexOrThrow(_stmt, "standard")
      val _columnIndexOfLabelBackground: Int = getColumnIndexOrThrow(_stmt, "background")
      val _columnIndexOfLabelText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfLabelBorder: Int = getColumnIndexOrThrow(_stmt, "border")
      // Stays empty when the table has no rows, so getAll then returns an empty list rather than
      // null.
      val _result: MutableList<PromocodeEntity> = mutableListOf()
      // step returns true while a row is available and false once the rows are exhausted, which
      // ends the loop.
      while (_stmt.step()) {
        val _item: PromocodeEntity
        val _tmpPromocodeId: String
        // The non-null String columns are read with no isNull check, and their values go straight
        // into non-null constructor parameters.
        _tmpPromocodeId = _stmt.getText(_columnIndexOfPromocodeId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        val _tmpStartDate: String
        _tmpStartDate = _stmt.getText(_columnIndexOfBeginDate)
        val _tmpEndDate: String
        _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
        val _tmpPromoCode: String
        _tmpPromoCode = _stmt.getText(_columnIndexOfPromoCode)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpCatalogUrl: String
        _tmpCatalogUrl = _stmt.getText(_columnIndexOfCatalogUrl)
        val _tmpIsLimited: Boolean
        val _tmp: Int
        // Any non-zero value reads as true, so 1 and 2 both give true and only 0 gives false.
        // toInt first keeps the low 32 bits of the long, so 4294967296 becomes 0.
        _tmp = _stmt.getLong(_columnIndexOfIsLimited).toInt()
        _tmpIsLimited = _tmp != 0
        val _tmpCode: String
        _tmpCode = _stmt.getText(_columnIndexOfCode)
        val _tmpRedeemCountLeft: Int?
        if (_stmt.isNull(_columnIndexOfRedeemCountLeft)) {
          _tmpRedeemCountLeft = null
        } else {
          _tmpRedeemCountLeft = _stmt.getLong(_columnIndexOfRedeemCountLeft).toInt()
        }
        val _tmpCategoryIds: String?
        if (_stmt.isNull(_columnIndexOfCategoryIds)) {
          _tmpCategoryIds = null
        } else {
          _tmpCategoryIds = _stmt.getText(_columnIndexOfCategoryIds)
        }
        // Category ids are stored as a JSON array of strings
        val _tmp_1: List<String>? = if (_tmpCategoryIds == null) {
          null
        } else {
          // The anonymous TypeToken subclass carries the generic List<String> type to Gson at
          // runtime; malformed JSON makes fromJson throw.
          _dao.converters.gson.fromJson(_tmpCategoryIds, object : TypeToken<List<String>>() {}.type)
        }
        // A NULL category_ids column, or the stored JSON text null, leaves this value null. error
        // then throws IllegalStateException, which aborts the whole read and discards the rows
        // already collected.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
        }
        val _tmpIsPersonal: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfPersonal).toInt()
        _tmpIsPersonal = _tmp_2 != 0
        val _tmpIsViewed: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfViewed).toInt()
        _tmpIsViewed = _tmp_3 != 0
        val _tmpDiscountValue: Double?
        if (_stmt.isNull(_columnIndexOfDiscountValue)) {
          _tmpDiscountValue = null
        } else {
          // getDouble is used, so an integer stored here comes back as a Double, for example 10 as
          // 10.0.
          _tmpDiscountValue = _stmt.getDouble(_columnIndexOfDiscountValue)
        }
        val _tmpIsAbsolute: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfIsAbsolute)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfIsAbsolute).toInt()
        }
        // let keeps null as null, maps 0 to false and maps any other integer to true, mirroring
        // the three states the adapter writes.
        _tmpIsAbsolute = _tmp_4?.let { it != 0 }
        val _tmpIsQrShow: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfQrShow)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfQrShow).toInt()
        }
        _tmpIsQrShow = _tmp_5?.let { it != 0 }
        val _tmpRedeemValue: Int
        // redeem_value is read with no null check, matching the adapter, which always binds an
        // integer here.
        _tmpRedeemValue = _stmt.getLong(_columnIndexOfRedeemValue).toInt()
        val _tmpIsExcusable: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfExcusable).toInt()
        _tmpIsExcusable = _tmp_6 != 0
        val _tmpExcusableText: String?
        if (_stmt.isNull(_columnIndexOfExcusableText)) {
          _tmpExcusableText = null
        } else {
          _tmpExcusableText = _stmt.getText(_columnIndexOfExcusableText)
        }
        val _tmpLabelName: String?
        if (_stmt.isNull(_columnIndexOfLabelName)) {
          _tmpLabelName = null
        } else {
          _tmpLabelName = _stmt.getText(_columnIndexOfLabelName)
        }
        val _tmpLabelFullTitle: String?
        if (_stmt.isNull(_columnIndexOfLabelFullTitle)) {
          _tmpLabelFullTitle = null
        } else {
          _tmpLabelFullTitle = _stmt.getText(_columnIndexOfLabelFullTitle)
        }
        val _tmpLabelShortTitle: String?
        if (_stmt.isNull(_columnIndexOfLabelShortTitle)) {
          _tmpLabelShortTitle = null
        } else {
          _tmpLabelShortTitle = _stmt.getText(_columnIndexOfLabelShortTitle)
        }
        val _tmpLabelValue: String?
        if (_stmt.isNull(_columnIndexOfLabelValue)) {
          _tmpLabelValue = null
        } else {
          _tmpLabelValue = _stmt.getText(_columnIndexOfLabelValue)
        }
        val _tmpLabelStandard: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfLabelStandard)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfLabelStandard).toInt()
        }
        _tmpLabelStandard = _tmp_7?.let { it != 0 }
        val _tmpLabelBackground: String?
        if (_stmt.isNull(_columnIndexOfLabelBackground)) {
          _tmpLabelBackground = null
        } else {
          _tmpLabelBackground = _stmt.getText(_columnIndexOfLabelBackground)
        }
        val _tmpLabelText: String?
        if (_stmt.isNull(_columnIndexOfLabelText)) {
          _tmpLabelText = null
        } else {
          _tmpLabelText = _stmt.getText(_columnIndexOfLabelText)
        }
        val _tmpLabelBorder: String?
        if (_stmt.isNull(_columnIndexOfLabelBorder)) {
          _tmpLabelBorder = null
        } else {
          _tmpLabelBorder = _stmt.getText(_columnIndexOfLabelBorder)
        }
        // A PromocodeLabelEntity is always built, even when every label column is NULL, so label is
        // never null.
        _item = PromocodeEntity(_tmpPromocodeId, _tmpTitle, _tmpDescription, _tmpStartDate, _tmpEndDate,
            _tmpPromoCode, _tmpType, _tmpCatalogUrl, _tmpIsLimited, _tmpCode, _tmpRedeemCountLeft,
            PromocodeLabelEntity(name = _tmpLabelName, isStandard = _tmpLabelStandard, fullTitle = _tmpLabelFullTitle, shortTitle = _tmpLabelShortTitle, value = _tmpLabelValue, background = _tmpLabelBackground, text = _tmpLabelText, border = _tmpLabelBorder),
            _tmp_1, _tmpIsPersonal, _tmpIsViewed, _tmpDiscountValue, _tmpIsAbsolute, _tmpIsQrShow, _tmpRedeemValue,
            _tmpIsExcusable, _tmpExcusableText)
        // Rows are added in the order the statement yields them.
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on success and on any throw, including a failed column lookup or the category id
      // error, so the statement is closed in every case.
      _stmt.close()
    }
  }
}
