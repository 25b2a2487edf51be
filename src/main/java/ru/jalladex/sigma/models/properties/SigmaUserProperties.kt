/*
 * Wraps a serialized list of named properties and turns it into a name-to-value map that keeps
 * only recent entries, in list order.
 */
package ru.jalladex.sigma.models.properties

import com.google.gson.annotations.SerializedName

internal data class SigmaUserProperties(
    @SerializedName("properties")
    val properties: List<Property>,
) {
    data class Property(
        @SerializedName("name")
        val name: String,
        @SerializedName("data")
        val data: PropertyData,
    )

    fun toActiveMap(): LinkedHashMap<String, String> {
        val activeProperties = LinkedHashMap<String, String>()
        properties.forEach { property ->
            val propertyName = property.name
            val propertyData = property.data
            if (propertyData.isRecent) {
                // If a name appears twice and both entries are recent, the later value overwrites
                // the earlier one, but the key keeps its first insertion position in the
                // LinkedHashMap.
                activeProperties.put(propertyName, propertyData.propertyValue)
            }
        }
        return activeProperties
    }
}
