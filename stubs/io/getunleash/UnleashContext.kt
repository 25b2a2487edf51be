// Stand-in for the Unleash proxy client SDK (io.getunleash, not served by any registry): the
// context the toggles are evaluated for, sent as query parameters.
package io.getunleash

data class UnleashContext(
    val appName: String? = null,
    val userId: String? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    class Builder {
        private var appName: String? = null
        private var userId: String? = null
        private val properties = mutableMapOf<String, String>()

        fun appName(name: String) = apply { appName = name }
        fun userId(id: String) = apply { userId = id }
        fun addProperty(key: String, value: String) = apply { properties[key] = value }
        fun build() = UnleashContext(appName, userId, properties.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
