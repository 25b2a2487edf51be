/*
 * Handles one of two things depending on kind: binding the city field state on the fragment, or
 * reading every user_shop row of one type into UserShopEntity objects over a given connection.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

/**
 * Kind 0 binds the city field state on the fragment; any other kind runs the user shop query by type.
 */
class UserShopTypeQuery(
    private val captured: Any?,
    private val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?>
{

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = captured as EditUserAddressFragment
                val state = p1 as TextFieldItem.State?
                if (state != null) {
                    fragment.cityField?.bindState(state)
                }
                // Unit is returned so that both branches fit the Any? result type.
                return Unit
            }
            else -> {
                // In this branch, captured holds the type value that is bound to the single query
                // parameter.
                val `$type` = captured as String
                val _sql = "SELECT * FROM user_shop WHERE type=?"
                val _stmt = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    // Parameter positions start at 1.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, `$type`)
                    // Each column lookup throws if the result has no column with that name, which
                    // stops the query before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfDefaultItem =
                        getColumnIndexOrThrow(_stmt, "default_item")
                    val _columnIndexOfCreatedAt =
                        getColumnIndexOrThrow(_stmt, "createdAt")
                    val _result = mutableListOf<UserShopEntity>()
                    // step() moves to the next row and returns false after the last one, so a type
                    // with no rows gives an empty list.
                    while (_stmt.step()) {
                        val _item: UserShopEntity
                        val _tmpId: kotlin.String?
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpType: kotlin.String?
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpDefaultItem: kotlin.Boolean?
                        val _tmp: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfDefaultItem)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDefaultItem).toInt()
                        }
                        // Any non-zero value means true, so 1 or 2 give true, 0 gives false and
                        // null stays null.
                        _tmpDefaultItem = _tmp?.let { it != 0 }
                        val _tmpCreatedAt: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        _item =
                            UserShopEntity(_tmpId,_tmpType,_tmpDefaultItem,_tmpCreatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }

}
