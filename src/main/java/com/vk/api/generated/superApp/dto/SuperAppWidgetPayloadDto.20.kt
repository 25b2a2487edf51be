package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonDto
import parcelutils.ParcelFloatWriter2
import parcelutils.ParcelListReader2
import parcelutils.ParcelListWriter2

/**
 * Each variant has its own CREATOR and its own parcel layout. A reader must use the creator of the
 * same variant that wrote the data.
 */
sealed class SuperAppWidgetPayloadDto : Parcelable {

    /**
     * Карусель
     *
     * @param button - кнопка, по нажатию на которую пользователь будет переходить на другой экран
     * @param items - массив элементов карусели
     * @param trackCode - идентификатор отслеживания клика
     */
    data class SuperAppWidgetPromoDto(
        @SerializedName("button")
        private val button: BaseLinkButtonDto? = null,
        @SerializedName("items")
        private val items: List<SuperAppWidgetPromoItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null
    ) : SuperAppWidgetPayloadDto() {

        /**
         * Because weight is compared boxed, NaN equals NaN and 0.0f differs from -0.0f. This
         * matches the Float.hashCode used in hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetPromoDto) return false

            if (button != other.button) return false
            if (items != other.items) return false
            if (trackCode != other.trackCode) return false
            if (accessibility != other.accessibility) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false
            if (type != other.type) return false

            return true
        }

        /**
         * This uses the same fields as equals, so equal objects hash alike. Each null field adds
         * 0. For example, with only trackCode set, the result is 31^5 * trackCode.hashCode().
         */
        override fun hashCode(): Int {
            var result = button?.hashCode() ?: 0
            result = 31 * result + (items?.hashCode() ?: 0)
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SuperAppWidgetPromoDto(button=$button, items=$items, trackCode=$trackCode, accessibility=$accessibility, additionalHeaderIcon=$additionalHeaderIcon, headerRightType=$headerRightType, weight=$weight, type=$type)"
        }

        /**
         * No file descriptors are declared among the written contents.
         */
        override fun describeContents(): Int = 0

        /**
         * The write order is the parcel format. PromoDtoCreator reads the same fields in the same
         * order, so any added, removed or reordered field must change both sides together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // writeParcelable records null and the concrete class itself, so button needs no
            // presence int of its own.
            writeParcelable(button, flags)
            // A null list is a single 0. The reader expects a non-zero int, then the element
            // count, so startList must write that layout. An empty list stays distinct from null.
            if (items == null) {
                writeInt(0)
            } else {
                val iterator = ParcelListWriter2.startList(this, items)
                while (iterator.hasNext()) {
                    (iterator.next() as SuperAppWidgetPromoItemDto).writeToParcel(this, flags)
                }
            }
            writeString(trackCode)
            // Nullable nested DTOs are written as a 0/1 presence int followed by their own fields.
            // The creator checks the same int before reading.
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            // The reader treats a non-zero int as present and then reads a float, so writeFloat
            // must put a marker before the value.
            if (weight == null) {
                writeInt(0)
            } else {
                ParcelFloatWriter2.writeFloat(this, weight)
            }
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        class PromoDtoCreator : Parcelable.Creator<SuperAppWidgetPromoDto> {
            /**
             * button is resolved with this class's class loader, so the concrete class written by
             * writeParcelable can be loaded.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetPromoDto = SuperAppWidgetPromoDto(
                button = source.readParcelable(SuperAppWidgetPromoDto::class.java.classLoader),
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // A count of 0 gives an empty list, not null. A negative count makes the
                    // ArrayList constructor throw.
                    val size = source.readInt()
                    val list = ArrayList<SuperAppWidgetPromoItemDto>(size)
                    var index = 0
                    // The loop depends on readNext returning the updated index. It stops only when
                    // that index equals size, so three elements need three calls.
                    while (index != size) {
                        index = ParcelListReader2.readNext(SuperAppWidgetPromoItemDto.CREATOR, source, list, index)
                    }
                    list
                },
                trackCode = source.readString(),
                accessibility = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
                },
                additionalHeaderIcon = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
                },
                headerRightType = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
                },
                weight = if (source.readInt() == 0) {
                    null
                } else {
                    source.readFloat()
                },
                type = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                }
            )

                    override fun newArray(size: Int): Array<SuperAppWidgetPromoDto?> = arrayOfNulls(size)

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetPromoDto> = PromoDtoCreator()

        }
    }

    /**
     * Вновь создаваемое меню объектов
     *
     * @param items - массив элементов виджета
     * @param trackCode - идентификатор отслеживания клика
     * @param footer - объект дополнительной кнопки
     */
    data class SuperAppWidgetShowcaseMenuDto(
        @SerializedName("items")
        private val items: List<SuperAppCustomMenuItemDto>? = null,
        @SerializedName("track_code")
        private val trackCode: String? = null,
        @SerializedName("footer")
        private val footer: SuperAppCustomMenuItemDto? = null,
        @SerializedName("accessibility")
        private val accessibility: SuperAppAccessibilityDto? = null,
        @SerializedName("additional_header_icon")
        private val additionalHeaderIcon: SuperAppUniversalWidgetAdditionalHeaderIconDto? = null,
        @SerializedName("header_right_type")
        private val headerRightType: SuperAppUniversalWidgetHeaderRightTypeDto? = null,
        @SerializedName("weight")
        private val weight: Float? = null,
        @SerializedName("type")
        private val type: SuperAppWidgetPayloadTypesDto? = null
    ) : SuperAppWidgetPayloadDto() {

        /**
         * The boxed weight comparison treats NaN as equal to NaN and 0.0f as unequal to -0.0f,
         * consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetShowcaseMenuDto) return false

            if (items != other.items) return false
            if (trackCode != other.trackCode) return false
            if (footer != other.footer) return false
            if (accessibility != other.accessibility) return false
            if (additionalHeaderIcon != other.additionalHeaderIcon) return false
            if (headerRightType != other.headerRightType) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false
            if (type != other.type) return false

            return true
        }

        /**
         * This covers the same fields as equals. Null fields add 0.
         */
        override fun hashCode(): Int {
            var result = items?.hashCode() ?: 0
            result = 31 * result + (trackCode?.hashCode() ?: 0)
            result = 31 * result + (footer?.hashCode() ?: 0)
            result = 31 * result + (accessibility?.hashCode() ?: 0)
            result = 31 * result + (additionalHeaderIcon?.hashCode() ?: 0)
            result = 31 * result + (headerRightType?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SuperAppWidgetShowcaseMenuDto(items=$items, trackCode=$trackCode, footer=$footer, accessibility=$accessibility, additionalHeaderIcon=$additionalHeaderIcon, headerRightType=$headerRightType, weight=$weight, type=$type)"
        }

        override fun describeContents(): Int = 0

        /**
         * The write order must match ShowcaseMenuDtoCreator exactly. footer sits between trackCode
         * and accessibility on both sides.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Null is a single 0. Otherwise startList must write a non-zero int and then the
            // count, which the creator reads back.
            if (items == null) {
                writeInt(0)
            } else {
                val iterator = ParcelListWriter2.startList(this, items)
                while (iterator.hasNext()) {
                    (iterator.next() as SuperAppCustomMenuItemDto).writeToParcel(this, flags)
                }
            }
            writeString(trackCode)
            if (footer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                footer.writeToParcel(this, flags)
            }
            if (accessibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibility.writeToParcel(this, flags)
            }
            if (additionalHeaderIcon == null) {
                writeInt(0)
            } else {
                writeInt(1)
                additionalHeaderIcon.writeToParcel(this, flags)
            }
            if (headerRightType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                headerRightType.writeToParcel(this, flags)
            }
            // The creator reads an int and, if it is non-zero, a float. writeFloat must therefore
            // write a marker first.
            if (weight == null) {
                writeInt(0)
            } else {
                ParcelFloatWriter2.writeFloat(this, weight)
            }
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                type.writeToParcel(this, flags)
            }
        }

        class ShowcaseMenuDtoCreator : Parcelable.Creator<SuperAppWidgetShowcaseMenuDto> {
            /**
             * Reads in exactly the order writeToParcel wrote. A mismatch shifts every later field.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetShowcaseMenuDto =
                    SuperAppWidgetShowcaseMenuDto(
                items = if (source.readInt() == 0) {
                    null
                } else {
                    // 0 yields an empty list. A negative count makes the ArrayList constructor
                    // throw.
                    val size = source.readInt()
                    val list = ArrayList<SuperAppCustomMenuItemDto>(size)
                    var index = 0
                    // readNext must return the next index. The loop exits only when that index
                    // equals size.
                    while (index != size) {
                        index = ParcelListReader2.readNext(SuperAppCustomMenuItemDto.CREATOR, source, list, index)
                    }
                    list
                },
                trackCode = source.readString(),
                footer = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppCustomMenuItemDto.CREATOR.createFromParcel(source)
                },
                accessibility = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppAccessibilityDto.CREATOR.createFromParcel(source)
                },
                additionalHeaderIcon = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppUniversalWidgetAdditionalHeaderIconDto.CREATOR.createFromParcel(source)
                },
                headerRightType = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppUniversalWidgetHeaderRightTypeDto.CREATOR.createFromParcel(source)
                },
                weight = if (source.readInt() == 0) {
                    null
                } else {
                    source.readFloat()
                },
                type = if (source.readInt() == 0) {
                    null
                } else {
                    SuperAppWidgetPayloadTypesDto.CREATOR.createFromParcel(source)
                }
            )

                    override fun newArray(size: Int): Array<SuperAppWidgetShowcaseMenuDto?> = arrayOfNulls(size)

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetShowcaseMenuDto> = ShowcaseMenuDtoCreator()

        }
    }

    /**
     * Заглушка
     *
     * @param weight - размер виджета
     */
    data class SuperAppWidgetSkeletonDto(
        @SerializedName("type")
        private val type: String,
        @SerializedName("weight")
        private val weight: Float? = null
    ) : SuperAppWidgetPayloadDto() {

        /**
         * weight is compared boxed, so NaN matches NaN and 0.0f does not match -0.0f.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuperAppWidgetSkeletonDto) return false

            if (type != other.type) return false
            // Compared as objects, not with IEEE 754 float semantics
            if ((weight as Any?) != (other.weight as Any?)) return false

            return true
        }

        /**
         * This hashes the same two fields as equals. A null weight adds 0.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SuperAppWidgetSkeletonDto(type=$type, weight=$weight)"
        }

        override fun describeContents(): Int = 0

        /**
         * type is non-null, so writeString always writes a real string. The creator's non-null
         * read relies on that.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(type)
            // The 0 marker means absent. The creator reads an int and then a float only when it is
            // non-zero.
            if (weight == null) {
                writeInt(0)
            } else {
                ParcelFloatWriter2.writeFloat(this, weight)
            }
        }

        class SkeletonDtoCreator : Parcelable.Creator<SuperAppWidgetSkeletonDto> {
            /**
             * type is read with !!. A parcel holding a null string at that position throws
             * NullPointerException.
             */
            override fun createFromParcel(source: Parcel): SuperAppWidgetSkeletonDto = SuperAppWidgetSkeletonDto(
                type = source.readString()!!,
                weight = if (source.readInt() == 0) {
                    null
                } else {
                    source.readFloat()
                }
            )

                    override fun newArray(size: Int): Array<SuperAppWidgetSkeletonDto?> = arrayOfNulls(size)

        }

        companion object {

            /**
             * Exposed as a static field so Android can find CREATOR by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SuperAppWidgetSkeletonDto> = SkeletonDtoCreator()

        }
    }
}
