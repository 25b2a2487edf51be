/*
 * Holds a user's identity cards (phones, emails, addresses) along with country, city and per-type
 * limit lists, and serializes the six lists through the Serializer stream. Card operations take a
 * type string ("phone", "email" or "address") and route to the matching list. Other strings give
 * an empty list, a null card or no change. On construction it groups the temporary labels of each
 * card type into labelsByType.
 */
package com.vk.superapp.api.dto.identity

import kotlin.collections.ArrayList
import kotlin.collections.HashMap

data class WebIdentityCardData(
    val phones: List<WebIdentityPhone>,
    val emails: List<WebIdentityEmail>,
    val addresses: List<WebIdentityAddress>,
    val countries: List<WebCountry>,
    val cities: List<WebCity>,
    val limits: List<WebIdentityLimit>
) : com.vk.core.serialize.Serializer.StreamParcelableAdapter() {

    /**
     * Distinct labels of the cards, by card type; filled on creation
     */
    val labelsByType: HashMap<String, ArrayList<WebIdentityLabel>> = HashMap()

    /**
     * Runs after labelsByType is initialized because Kotlin runs property initializers and init
     * blocks in declaration order; moving this block above the field would hit a null map.
     */
    init {
        cacheLabels("phone")
        cacheLabels("email")
        cacheLabels("address")
    }

    // Each lookup returns the only item with the given id, or null if there is none or more than one
    fun findAddressById(id: Int): WebIdentityAddress? = addresses.singleOrNull { it.id == id }

    fun findCityById(id: Int): WebCity? = cities.singleOrNull { it.id == id }

    fun findCountryById(id: Int): WebCountry? = countries.singleOrNull { it.id == id }

    fun findEmailById(id: Int): WebIdentityEmail? = emails.singleOrNull { it.id == id }

    fun findPhoneById(id: Int): WebIdentityPhone? = phones.singleOrNull { it.id == id }

    /**
     * Removes in place from the list this object holds, so later lookups and getCards see the
     * change. labelsByType is not recomputed, and an index out of range throws.
     */
    fun removeCard(index: Int, type: String) {
        when (type) {
            "phone" -> (phones as MutableList<WebIdentityPhone>).removeAt(index)
            "email" -> (emails as MutableList<WebIdentityEmail>).removeAt(index)
            "address" -> (addresses as MutableList<WebIdentityAddress>).removeAt(index)
        }
    }

    /**
     * Returns the held list itself, not a copy, so changes made to the result change this object.
     */
    fun getCards(type: String): ArrayList<WebIdentityCard> {
        return when (type) {
            "phone" -> phones as ArrayList<WebIdentityCard>
            "email" -> emails as ArrayList<WebIdentityCard>
            "address" -> addresses as ArrayList<WebIdentityCard>
            else -> arrayListOf()
        }
    }

    fun findCard(id: Int, type: String): WebIdentityCard? {
        return when (type) {
            "phone" -> findPhoneById(id)
            "email" -> findEmailById(id)
            "address" -> findAddressById(id)
            else -> null
        }
    }

    /**
     * For example, three phones and a phone limit of 3 give true; the !! throws when the limits
     * hold zero or several entries for the type.
     */
    fun isLimitReached(type: String) = getCards(type).size >= limits.singleOrNull { it.type == type }!!.limit

    fun cacheLabels(type: String) {
        val cards = getCards(type)
        val labels = arrayListOf<WebIdentityLabel>()
        cards.forEach {
            // Label equality decides duplicates; non-temporary labels are never cached.
            if (it.label.isTemporary && !labels.contains(it.label)) {
                labels.add(it.label)
            }
        }
        // A type with no temporary labels gets no entry, so a lookup for it returns null rather
        // than an empty list.
        if (labels.isNotEmpty()) {
            labelsByType[type] = labels
        }
    }

    override fun serialize(serializer: com.vk.core.serialize.Serializer) {
        serializer.writeStreamParcelableList(phones)
        serializer.writeStreamParcelableList(emails)
        serializer.writeStreamParcelableList(addresses)
        serializer.writeStreamParcelableList(countries)
        serializer.writeStreamParcelableList(cities)
        serializer.writeStreamParcelableList(limits)
    }

    companion object {
        @JvmField
        val CREATOR: com.vk.core.serialize.Serializer.Creator<WebIdentityCardData> =
            object : com.vk.core.serialize.Serializer.Creator<WebIdentityCardData> {
                override fun newArray(size: Int) = arrayOfNulls<WebIdentityCardData>(
                    size
                )

                // labelsByType is not written by serialize; the init block rebuilds it when this
                // constructor runs.
                override fun createFromSerializer(serializer: com.vk.core.serialize.Serializer): WebIdentityCardData =
                    WebIdentityCardData(
                        serializer.readStreamParcelableList(WebIdentityPhone::class.java.classLoader)!!,
                        serializer.readStreamParcelableList(WebIdentityEmail::class.java.classLoader)!!,
                        serializer.readStreamParcelableList(WebIdentityAddress::class.java.classLoader)!!,
                        serializer.readStreamParcelableList(WebCountry::class.java.classLoader)!!,
                        serializer.readStreamParcelableList(WebCity::class.java.classLoader)!!,
                        serializer.readStreamParcelableList(WebIdentityLimit::class.java.classLoader)!!
                    )
            }
    }
}
