/*
 * Carries one product filter as deserialized by Gson, whose @SerializedName keys map snake_case
 * JSON fields onto the properties, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor form a matched pair: each writes or reads the
 * fields in the same fixed order, so the parcel holds no field names and any change to one side
 * must be mirrored in the other. Nullable values are preceded by an int flag. Nested objects and
 * list items are handled by the writeToParcel and CREATOR of their own types, inlined into the
 * same parcel.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.range.RangeValues

/** 
 * Модель фильтра
 *
 * @property id идентификатор
 * @property type тип фильтра (item фильтра)
 * @property title название фильтра
 * @property isDecimal дробные ли значения
 * @property searchVisible видимость поиска
 * @property description описание
 * @property visibleCount количество видимых фильтров
 * @property value диапазон значений
 * @property values массив вложенных фильтров см. [FilterValueWithUniqueId]
 * @property popularValues массив популярных значений вложенных фильтров см. [FilterValueWithUniqueId]
 * @property shortcuts массив тегов см. [ShortcutValue]
 */
data class FilterWithUniqueId(
        var id: String,
        var type: String,
        var title: String,
        @SerializedName("isDecimal")
        var isDecimal: Boolean?,
        @SerializedName("search_visible")
        var searchVisible: Boolean?,
        var description: String?,
        @SerializedName("visible_count")
        var visibleCount: Int,
        var value: RangeValues?,
        var values: MutableList<FilterValueWithUniqueId>?,
        @SerializedName("popular_values")
        var popularValues: MutableList<FilterValueWithUniqueId>?,
        @SerializedName("shortcuts")
        var shortcuts: List<ShortcutValue>?
) : Parcelable {

        /**
         * Reached only through CREATOR.createFromParcel. The arguments are evaluated left to
         * right, which keeps each read aligned with the matching write. The first three strings
         * are asserted non-null because writeToParcel always writes the non-null id, type and
         * title.
         */
        private constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                        null
                } else {
                        // The first int is a flag saying whether a value follows, and only then is
                        // the second int read. So isDecimal = false arrives as 1, 0, while null
                        // arrives as a single 0.
                        parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                        null
                } else {
                        parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else RangeValues.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                        null
                } else {
                        // Lists are stored as flag, size, then items. A list of two values is 1,
                        // 2, item, item, while an empty list is 1, 0 and comes back as an empty
                        // ArrayList rather than null.
                        val size = parcel.readInt()
                        val list = ArrayList<FilterValueWithUniqueId>(size)
                        // Each item reads its own fields from the current parcel position, so the
                        // item layout is owned by FilterValueWithUniqueId.
                        repeat(size) { list.add(FilterValueWithUniqueId.CREATOR.createFromParcel(parcel)) }
                        list
                },
                if (parcel.readInt() == 0) {
                        null
                } else {
                        val size = parcel.readInt()
                        val list = ArrayList<FilterValueWithUniqueId>(size)
                        repeat(size) { list.add(FilterValueWithUniqueId.CREATOR.createFromParcel(parcel)) }
                        list
                },
                if (parcel.readInt() == 0) {
                        null
                } else {
                        val size = parcel.readInt()
                        val list = ArrayList<ShortcutValue>(size)
                        repeat(size) { list.add(ShortcutValue.CREATOR.createFromParcel(parcel)) }
                        list
                }
        )

        /**
         * Writes the layout that the private constructor reads, field by field in declaration
         * order. The flags argument is passed on unchanged to every nested writer.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(type)
                parcel.writeString(title)
                val isDecimal = this.isDecimal
                if (isDecimal == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (isDecimal) 1 else 0)
                }
                val searchVisible = this.searchVisible
                if (searchVisible == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (searchVisible) 1 else 0)
                }
                parcel.writeString(description)
                // visibleCount is a non-null Int, so it is written bare with no presence flag.
                parcel.writeInt(visibleCount)
                val value = this.value
                if (value == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        value.writeToParcel(parcel, flags)
                }

                val values = this.values
                if (values == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        // The size goes before the items so that the reader knows how many nested
                        // creator calls to make.
                        parcel.writeInt(values.size)
                        for (item in values) {
                                item.writeToParcel(parcel, flags)
                        }
                }

                val popularValues = this.popularValues
                if (popularValues == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(popularValues.size)
                        for (item in popularValues) {
                                item.writeToParcel(parcel, flags)
                        }
                }

                val shortcuts = this.shortcuts
                if (shortcuts == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(shortcuts.size)
                        for (item in shortcuts) {
                                item.writeToParcel(parcel, flags)
                        }
                }
        }

        /**
         * Returning 0 means the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun toString(): String {
                return "FilterWithUniqueId(id=$id, type=$type, title=$title, isDecimal=$isDecimal, searchVisible=$searchVisible, description=$description, visibleCount=$visibleCount, value=$value, values=$values, popularValues=$popularValues, shortcuts=$shortcuts)"
        }

        /**
         * Android looks up a static field named CREATOR to rebuild a Parcelable, and naming the
         * companion object CREATOR provides that field.
         */
        companion object CREATOR : Parcelable.Creator<FilterWithUniqueId> {
                override fun createFromParcel(parcel: Parcel): FilterWithUniqueId {
                        return FilterWithUniqueId(parcel)
                }

                override fun newArray(size: Int): Array<FilterWithUniqueId?> {
                        return arrayOfNulls(size)
                }
        }
}
