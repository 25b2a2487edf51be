/*
 * Stores strings in one private SharedPreferences file whose name is built from the project token,
 * and decodes the cached config and experiment map from it with Gson. A missing or empty stored
 * value reads as null, so each cached getter returns null until something has been written.
 */
package ru.jalladex.sigma

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import ru.jalladex.sigma.models.ConfigResponse

class LocalStorage(
    internal val context: Application,
    internal val gson: Gson,
    projectToken: String,
) {
    /**
     * Used as the preferences file name, so each project token gets its own file.
     */
    internal val storagePrefix =
        "storagedefault${projectToken}version_name_1"

    val cachedConfig: ConfigResponse?
        get() =
        readString("config")
            ?.let { gson.fromJson<ConfigResponse>(it, ConfigResponse::class.java) }

    /**
     * Gson reads untyped JSON numbers as Double, so each is turned back into the group index.
     */
    @Suppress("UNCHECKED_CAST")
    val cachedExperiments: HashMap<String, Int?>?
        get() =
        readString("included_in_experiments")
            ?.let { (gson.fromJson(it, HashMap::class.java) as HashMap<String, Number?>).mapValuesTo(HashMap()) { e -> e.value?.toInt() } }

    /**
     * The default is an empty string, which takeIf turns into null, so stored empty strings look
     * the same as absent keys.
     */
    fun readString(key: String) =
        context.getSharedPreferences(
            storagePrefix,
            Context.MODE_PRIVATE,
        ).getString(key, "")?.takeIf { t -> t.isNotEmpty() }

    /**
     * apply() writes in the background; putting a null value removes the key.
     */
    fun writeString(key: String, value: String?) {
        context.getSharedPreferences(
            storagePrefix,
            Context.MODE_PRIVATE,
        ).edit().putString(key, value).apply()
    }
}
