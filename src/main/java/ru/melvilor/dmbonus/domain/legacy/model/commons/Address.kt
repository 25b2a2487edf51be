/*
 * Holds an address that Gson reads by the serialized field names and that Android passes as a
 * Parcelable. forInput and humanReadable join the non-empty parts with commas. getHighlitedText
 * calls humanReadable(false) to decide whether to strip city words from user input, and merge
 * builds a new instance that fills gaps from another address. code is the only field that can
 * change after construction.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("streetCode")
    val streetCode: String? = null,
    @SerializedName("house")
    val house: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("geo_accuracy")
    val geoAccuracy: Int? = null,
    @SerializedName("city_code")
    val cityCode: String? = null,
    @SerializedName("region_kladr_id")
    val regionCode: String? = null,
    @SerializedName("rating")
    val rating: Int? = null,
    @SerializedName("iso")
    val iso: String? = null,
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("lon")
    val lon: Double? = null,
    @SerializedName("yandex_id")
    val yandexId: String? = null
) : Parcelable {

    /**
     * Builds "street, house, city" for an input field and adds the city only when the house is
     * non-empty; street "Lenina", house "5", city "Kazan" gives "Lenina, 5, Kazan".
     */
    fun forInput(): String {
        val stringBuilder = StringBuilder("")

        street?.run {
            if (length > 0) {
                stringBuilder.append(this@Address.street)
                stringBuilder.append(", ")
            }
        }

        house?.run {
            if (length > 0) {
                stringBuilder.append(this@Address.house)
            }
        }

        // Добавляем к выводу адреса назание города, если номер дома указан
        city?.run {
            // The nested run yields null for a null house, so "== true" treats a null house like
            // an empty one.
            if (length > 0 && house?.run {
                    length > 0
                } == true) {
                stringBuilder.append(", ")
                stringBuilder.append(this@Address.city)
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Убирает из введённого значения части названия города
     * вместе с соседними разделителями
     */
    fun getHighlitedText(extractedValue: String): String {
        // The input is lowercased so that lowercased city words can match it, but the containment
        // check below still uses the original-case input.
        var newLastAddress = extractedValue.lowercase(Locale.getDefault())

        // Обрабатываем, только если значение не входит в адрес целиком
        if (!this.humanReadable(false).contains(extractedValue)) {

            // For city "Saint Petersburg" and input "Saint Petersburg, nev", "saint" is removed
            // and the leading space is trimmed. Then "petersburg" is removed with its comma and
            // space, and the result is "nev".
            val split = "[, ]".toRegex()

            this.city?.split(split)?.forEach {
                val word = it.lowercase(Locale.getDefault())

                if (newLastAddress.contains(word)) {
                    // replace removes every occurrence of the word, not only the one at the start,
                    // and each separator is trimmed at most once.
                    if (newLastAddress.indexOf(word) == 0) {
                        // удаляем если начало равно, и разделители после него
                        newLastAddress = newLastAddress.replace(word, "")
                            .removePrefix(".")
                            .removePrefix(",")
                            .removePrefix(" ")
                    } else {
                        // если не в начале, убираем разделители по краям
                        newLastAddress = newLastAddress.replace(word, "")
                            .removeSuffix(" ")
                            .removeSuffix(",")
                            .removePrefix(".")
                    }
                }
            }
        }

        return newLastAddress
    }

    /**
     * Адрес в виде строки через запятую, без пустых частей.
     */
    fun humanReadable(
        appendCity: Boolean,
        cityFirst: Boolean = false,
        appendCityOnlyForMskAandSpb: Boolean = false
    ): String {

        // The capitals flag overrides appendCity: the city is shown for every cityCode except the
        // two constants, including a null code.
        val showCity = if (appendCityOnlyForMskAandSpb) {
            cityCode != MSK_CITY_ID && cityCode != SPB_CITY_ID
        } else appendCity

        val addressList = mutableListOf<String?>()
        if (showCity) {
            if (cityFirst) {
                addressList.add(city)
            }
            addressList.add(street)
            addressList.add(house)
            if (!cityFirst) {
                addressList.add(city)
            }
        } else {
            // Without the city, the city stands in for a missing street: street null, city
            // "Kazan", house "5" gives "Kazan, 5".
            addressList.add(if (street.isNullOrEmpty()) city else street)
            addressList.add(house)
        }
        return addressList.filterNot { it.isNullOrEmpty() }.joinToString(", ")
    }

    /**
     * A house is required, and when the city is missing a non-empty region is accepted instead.
     */
    val isValid: Boolean
        get() = when {
            house.isNullOrEmpty() -> false
            city.isNullOrEmpty() -> !region.isNullOrEmpty()
            else -> true
        }

    /**
     * Non-empty strings and non-null numbers of this address win, and only the gaps come from
     * newAddress. yandexId is always null in the result.
     */
    fun merge(newAddress: Address): Address {
        return Address(
            this.address.takeIf { !this.address.isNullOrEmpty() } ?: newAddress.address,
            this.country.takeIf { !this.country.isNullOrEmpty() } ?: newAddress.country,
            this.region.takeIf { !this.region.isNullOrEmpty() } ?: newAddress.region,
            this.city.takeIf { !this.city.isNullOrEmpty() } ?: newAddress.city,
            this.street.takeIf { !this.street.isNullOrEmpty() } ?: newAddress.street,
            this.streetCode.takeIf { !this.streetCode.isNullOrEmpty() } ?: newAddress.streetCode,
            this.house.takeIf { !this.house.isNullOrEmpty() } ?: newAddress.house,
            this.code.takeIf { !this.code.isNullOrEmpty() } ?: newAddress.code,
            this.geoAccuracy ?: newAddress.geoAccuracy,
            this.cityCode.takeIf { !this.cityCode.isNullOrEmpty() } ?: newAddress.cityCode,
            this.regionCode.takeIf { !this.regionCode.isNullOrEmpty() } ?: newAddress.regionCode,
            this.rating ?: newAddress.rating,
            this.iso.takeIf { !this.iso.isNullOrEmpty() } ?: newAddress.iso,
            this.lat ?: newAddress.lat,
            this.lon ?: newAddress.lon,
            null
        )
    }

    companion object {
        // Коды двух столиц для сокращения адреса до улицы и дома если это Москва или СПБ
        private const val MSK_CITY_ID = "7700000000000"
        private const val SPB_CITY_ID = "7800000000000"
    }
}
