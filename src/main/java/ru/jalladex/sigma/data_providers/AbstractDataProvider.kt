/*
 * Base for providers that hold a LocalStorage and share a user id, made from letters and digits
 * and created only when the stored one is missing or empty.
 */
package ru.jalladex.sigma.data_providers

import ru.jalladex.sigma.LocalStorage

internal abstract class AbstractDataProvider<T : Any> {

    abstract val storage: LocalStorage

    // Persistent random 80-character id, generated on first access
    val userId: String
        get() = storage.readString("user_private_id").takeIf { !it.isNullOrEmpty() } ?: run {
            val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            val randomId = (1..80)
                .map { charPool.random() }
                .joinToString("")
            // Saving before returning means every later read gets this same id.
            storage.writeString("user_private_id", randomId)
            randomId
        }
}
