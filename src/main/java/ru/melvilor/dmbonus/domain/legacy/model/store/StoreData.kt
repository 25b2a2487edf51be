/*
 * Holds one store or pickup point as Gson reads it from JSON through the @SerializedName keys,
 * with every property nullable and defaulting to null, so a missing key leaves null. It also
 * carries the same data across Android Parcels with hand-written code. writeToParcel emits the
 * properties in constructor order, and Creator.createFromParcel reads them back in that same
 * order, passing each value positionally to the constructor. The writer, the reader and the
 * constructor parameter list must therefore change together. Nested Address, MetroStation, Price,
 * StorePaymentMethodResponse and AssemblySlot values are written inline by their own writeToParcel
 * and read back by their creators.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * Описание магазина
 */
public data class StoreData(
        /**
         *
         * Тип: string
         *
         * идентификатор магазина
         */
        @SerializedName("id")
        val id: String? = null,

        /**
         *
         * Тип: string
         *
         * код магазина
         */
        @SerializedName("code")
        val code: String? = null,

        /**
         *
         * Тип: string
         *
         * название магазина
         */
        @SerializedName("title")
        val title: String? = null,

        /**
         *
         * Тип: StoreType
         *
         * тип магазина см. [StoreType]
         */
        @SerializedName("type")
        val type: StoreType? = null,

        /**
         *
         * Тип: StoreSubType
         *
         * подтип магазина см. [StoreSubType]
         */
        @SerializedName("subtype")
        val subtype: StoreSubType? = null,

        /**
         *
         * Тип: string
         *
         * описание магазина
         */
        @SerializedName("description")
        val description: String? = null,

        /**
         *
         * Тип: Address
         *
         * адрес магазина см. [Address]
         */
        @SerializedName("address")
        val address: Address? = null,

        /**
         *
         * Тип: string
         *
         * город магазина
         */
        @SerializedName("city")
        val city: String? = null,

        /**
         *
         * Тип: string
         *
         * путь до сервиса доставки
         */
        @SerializedName("guide")
        val guide: String? = null,

        /**
         *
         * Тип: float
         *
         * широта
         */
        @SerializedName("lat")
        val latitude: Double? = null,

        /**
         *
         * Тип: float
         *
         * долгота
         */
        @SerializedName("lon")
        val longitude: Double? = null,

        /**
         *
         * Тип: MetroStation
         *
         * адреса ближайших станций метро см. [MetroStation]
         */
        @SerializedName("metro")
        val metro: List<MetroStation>? = null,

        /**
         *
         * Тип: StorePaymentMethodResponse
         *
         * способы оплаты см. [StorePaymentMethodResponse]
         */
        @SerializedName("payment_methods")
        val paymentMethods: List<StorePaymentMethodResponse>? = null,

        /**
         *
         * Тип: string
         *
         * рабочее время магазина в формате LocalTime
         */
        @SerializedName("working_hours")
        val workingHours: String? = null,

        /**
         *
         * Тип: string
         *
         * Время, когда можно забрать заказ в формате LocalTime
         */
        @SerializedName("pickup_available")
        val pickupAvailable: String? = null,

        /**
         *
         * Тип: boolean
         *
         * доступна ли экспресс-доставка
         */
        @SerializedName("express_delivery")
        val expressDelivery: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * магазин внутри магазина
         */
        @SerializedName("instore")
        val instore: Boolean? = null,

        /**
         *
         * Тип: datetime
         *
         * время последнего скрытия ПВЗ (для витрины ПВЗ)
         */
        @SerializedName("indexed")
        val indexed: String? = null,

        /**
         *
         * Тип: integer
         *
         * код магазина из выгрузки
         */
        @SerializedName("warehouse_code")
        val warehouseCode: Int? = null,

        /**
         *
         * Тип: integer
         *
         * время зоны магазина
         */
        @SerializedName("timezone_offset")
        val timeZoneOffset: Int? = null,

        /**
         *
         * Тип: string
         *
         * время, к которому заказ отложат / будет ждать на сборке в формате LocalDate
         */
        @SerializedName("collection_time")
        val collectionTime: String? = null,

        /**
         *
         * Тип: collection
         *
         * список слотов сборки
         */
        @SerializedName("assembly_slots")
        val assemblySlots: List<AssemblySlot>? = null,

        /**
         *
         * Тип: Price
         *
         * Сумма заказа для бесплатной курьерской доставки
         */
        @SerializedName("delivery_min_threshold")
        val deliveryMinThreshold: Price? = null,

        /**
         *
         * Тип: boolean
         *
         * отключен ли предзаказ для текущего ПВЗ
         */
        @SerializedName("offline_payment_temp_disabled")
        val offlinePaymentTempDisabled: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если выбранный пользователем ПВЗ не самый удобный
         */
        @SerializedName("show_better_variant")
        val showBetterVariant: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если выбранный пользователем ПВЗ постамат
         */
        @SerializedName("is_store_pos")
        val isPostomat: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если в выбранном пользователем ПВЗ доступна примерка
         */
        @SerializedName("fitting_available")
        val fittingAvailable: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если в выбранном пользователем ПВЗ доступен частичный заказ
         */
        @SerializedName("partial_checkout_available")
        val partialCheckoutAvailable: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если в выбранном пользователем ПВЗ доступен возврат заказа
         */
        @SerializedName("return_available")
        val returnAvailable: Boolean? = null,

        /**
         *
         * Тип: boolean
         *
         * true если в выбранном пользователем ПВЗ доступен предзаказ с оплатой картой
         */
        @SerializedName("offline_payment_card")
        val offlinePaymentCard: Boolean? = null,

        /**
         *
         * Тип: int
         *
         * Срок хранения заказа в пвз в днях
         */
        @SerializedName("storage_period")
        val storagePeriod: Int? = null,
        /**
         *
         * Тип: string
         *
         * qr код для получения заказа
         */
        @SerializedName("qr_access")
        val qrAccess: String? = null,
        /**
         *
         * Тип: string
         *
         * бесконтактная выдача заказа
         */
        @SerializedName("contactless_issue")
        val contactlessIssue: String? = null,
        /**
         *
         * Тип: string
         *
         * код города магазина
         */
        @SerializedName("city_code")
        val cityCode: String? = null,

        @SerializedName("region")
        val region: String? = null,

        @SerializedName("additionalInfoOne")
        val additionalInfoOne: String? = null,

        @SerializedName("additionalInfoOneStoreEnabled")
        val additionalInfoOneStoreEnabled: Boolean? = null,

        @SerializedName("additionalInfoTwo")
        val additionalInfoTwo: String? = null,

        @SerializedName("additionalInfoTwoStoreEnabled")
        val additionalInfoTwoStoreEnabled: Boolean? = null
) : Parcelable {

    // Returns 0, the Parcelable bitmask for declaring special contents such as file descriptors,
    // so no such contents are declared for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Non-String values get an int presence flag before them: 0 means null and nothing else
    // follows, 1 means the value follows. Strings go straight through writeString, which records
    // null on its own. For example, type = null with a non-null subtype writes 0, then 1 and the
    // subtype's name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.code)
        dest.writeString(this.title)
        // The enum is stored by its constant name and rebuilt with valueOf on read, so the name
        // must still match a StoreType constant when the parcel is read.
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.type!!.name)
        }
        if (this.subtype == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.subtype!!.name)
        }
        dest.writeString(this.description)
        if (this.address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Address writes itself with no length prefix, so the reader must consume exactly the
            // values Address.writeToParcel produced before it moves on to city.
            this.address!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.city)
        dest.writeString(this.guide)
        // writeDouble cannot carry null, so the flag keeps a null coordinate distinct from 0.0.
        if (this.latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.latitude!!)
        }
        if (this.longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.longitude!!)
        }
        // A list is written as its flag, then its size, then each element in order. Two stations
        // give 1, 2, station, station. An empty list gives 1, 0 and reads back as an empty list
        // rather than null.
        if (this.metro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.metro!!.size)
            for (station in this.metro!!) {
                station.writeToParcel(dest, flags)
            }
        }
        // Same list layout as metro. Each StorePaymentMethodResponse is written inline and read
        // back by its parcelize creator.
        if (this.paymentMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.paymentMethods!!.size)
            for (method in this.paymentMethods!!) {
                method.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.workingHours)
        dest.writeString(this.pickupAvailable)
        // A nullable Boolean takes two ints, the flag and then 1 or 0. So true is 1,1, false is
        // 1,0 and null is a single 0, and the reader turns the second int back with != 0.
        if (this.expressDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.expressDelivery!!) 1 else 0)
        }
        if (this.instore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.instore!!) 1 else 0)
        }
        // indexed is written as a plain String between the instore flag pair and the warehouseCode
        // flag, and the reader keeps this position.
        dest.writeString(this.indexed)
        // A nullable Int gets a flag and then the raw int, so 0 stays distinct from null.
        if (this.warehouseCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.warehouseCode!!)
        }
        if (this.timeZoneOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.timeZoneOffset!!)
        }
        dest.writeString(this.collectionTime)
        // Assembly slots use the same flag, size and element layout as the other lists.
        if (this.assemblySlots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.assemblySlots!!.size)
            for (slot in this.assemblySlots!!) {
                slot.writeToParcel(dest, flags)
            }
        }
        // Price writes itself inline after its flag, and Price.CREATOR reads it back.
        if (this.deliveryMinThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.deliveryMinThreshold!!.writeToParcel(dest, flags)
        }
        // The next seven Booleans, offlinePaymentTempDisabled through offlinePaymentCard, share
        // one encoding. Swapping two of them on only one side would not fail; it would silently
        // swap their values.
        if (this.offlinePaymentTempDisabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.offlinePaymentTempDisabled!!) 1 else 0)
        }
        if (this.showBetterVariant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.showBetterVariant!!) 1 else 0)
        }
        if (this.isPostomat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isPostomat!!) 1 else 0)
        }
        if (this.fittingAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.fittingAvailable!!) 1 else 0)
        }
        if (this.partialCheckoutAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.partialCheckoutAvailable!!) 1 else 0)
        }
        if (this.returnAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.returnAvailable!!) 1 else 0)
        }
        if (this.offlinePaymentCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.offlinePaymentCard!!) 1 else 0)
        }
        if (this.storagePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.storagePeriod!!)
        }
        // These five Strings are written back to back with no flags, qrAccess through
        // additionalInfoOne, and read by five consecutive readString calls.
        dest.writeString(this.qrAccess)
        dest.writeString(this.contactlessIssue)
        dest.writeString(this.cityCode)
        dest.writeString(this.region)
        dest.writeString(this.additionalInfoOne)
        // This flag pair sits between additionalInfoOne and additionalInfoTwo. The reader reads it
        // at that same spot and not after both Strings.
        if (this.additionalInfoOneStoreEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.additionalInfoOneStoreEnabled!!) 1 else 0)
        }
        dest.writeString(this.additionalInfoTwo)
        // This is the last value written, so nothing in the reader follows the matching read.
        if (this.additionalInfoTwoStoreEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.additionalInfoTwoStoreEnabled!!) 1 else 0)
        }
    }

    // Builds a StoreData from a Parcel written by writeToParcel. Kotlin evaluates constructor
    // arguments left to right, so each readInt or readString takes the next value in the stream.
    // Each argument's position in this call must match both the write order and the constructor
    // parameter order.
    class Creator : Parcelable.Creator<StoreData> {
        /**
         * Each conditional reads its presence flag first and reads the value only when the flag is
         * non-zero. This mirrors the writer, which writes a value only after the flag 1.
         */
        override fun createFromParcel(parcel: Parcel): StoreData {
            return StoreData(parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The writer always puts a name after flag 1, so the !! holds for parcels from
                // writeToParcel. valueOf throws IllegalArgumentException if the name matches no
                // StoreType constant.
                StoreType.valueOf(
                        parcel.readString()!!
                )
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // Same name-based decoding as type, against StoreSubType constants.
                StoreSubType.valueOf(
                        parcel.readString()!!
                )
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator of
                // Address, which reads back the inline Address data.
                parcelableCreator<Address>().createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // Only reached after flag 1, so the double that follows is the latitude. The next
                // flag belongs to longitude.
                parcel.readDouble()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the size the writer stored. The ArrayList is sized to it, and the loop
                // reads exactly that many stations. For example, count 2 reads two MetroStation
                // values, and count 0 yields an empty list.
                val count = parcel.readInt()
                val stations = ArrayList<MetroStation>(count)
                var i = 0
                while (i != count) {
                    // MetroStation.CREATOR and parcelableCreator both hand the Parcel to the
                    // element's own reader. Either way, that reader must consume exactly what the
                    // element wrote.
                    stations.add(MetroStation.CREATOR.createFromParcel(parcel))
                    i++
                }
                stations
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val methods =
                    ArrayList<StorePaymentMethodResponse>(count)
                var i = 0
                while (i != count) {
                    // Each payment method is read with the parcelize creator, in the order the
                    // writer emitted it.
                    methods.add(parcelableCreator<StorePaymentMethodResponse>().createFromParcel(parcel))
                    i++
                }
                methods
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the expressDelivery value written as 1 or 0, where any non-zero value
                // becomes true.
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // This is instore. After it comes the readString for indexed, then the
                // warehouseCode flag.
                parcel.readInt() != 0
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // warehouseCode is returned as the raw int. The following flag belongs to
                // timeZoneOffset.
                parcel.readInt()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // timeZoneOffset, followed by the collectionTime String and then the assembly slot
                // list.
                parcel.readInt()
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val slots = ArrayList<AssemblySlot>(count)
                var i = 0
                while (i != count) {
                    // Slots are rebuilt one per loop pass, count times, keeping the order they
                    // were written in.
                    slots.add(parcelableCreator<AssemblySlot>().createFromParcel(parcel))
                    i++
                }
                slots
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // Price.CREATOR reads the inline delivery threshold after flag 1.
                Price.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // The seven Boolean reads from here run in this order: offlinePaymentTempDisabled,
                // showBetterVariant, isPostomat, fittingAvailable, partialCheckoutAvailable,
                // returnAvailable, offlinePaymentCard.
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                // storagePeriod comes as a raw int after its flag. The five readString calls that
                // follow are qrAccess, contactlessIssue, cityCode, region and additionalInfoOne.
                parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // This is additionalInfoOneStoreEnabled. The readString after it is
                // additionalInfoTwo.
                parcel.readInt() != 0
            },
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // additionalInfoTwoStoreEnabled is the final value in the stream.
                parcel.readInt() != 0
            }
            )
        }

        /**
         * Supplies an array of the requested length filled with nulls, for Parcel code that reads
         * arrays of StoreData.
         */
        override fun newArray(size: Int): Array<StoreData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreData> = Creator()
    }
}
