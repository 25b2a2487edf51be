package ru.melvilor.dmbonus.analytics2api.base

abstract class EventParams() {

    /**
     * Insertion order is kept, so params come out in the order they were put.
     */
    val params: LinkedHashMap<String, Any> = LinkedHashMap()

    fun LinkedHashMap<String, Any>.putIfNotEmptyTo(value: Any?, key: String) {
        putIfNotEmpty(value, key, this)
    }

    // Null values and empty strings are skipped; without a target map the value goes to params
    fun putIfNotEmpty(value: Any?, key: String, target: MutableMap<String, in Any>? = null) {
        fun addTo(target: MutableMap<String, in Any>) {
            // Only null and the empty string are dropped. Empty collections, zero and blank
            // strings such as a single space are kept. For example, putIfNotEmpty("", "id", null)
            // leaves params unchanged.
            if(value != null && (value !is String || value.isNotEmpty())) {
                target[key] = value
            }
        }
        when {
            target != null -> addTo(target)
            else -> addTo(params)
        }
    }
}
