package ru.jalladex.sigma

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import ru.jalladex.sigma.models.ConfigResponse

class LocalStorage(
    private val context: Application,
    private val gson: Gson,
    projectToken: String,
) {
    /**
     * The token is part of the preferences file name, so each project keeps a separate cache.
     */
    private val storagePrefix =
        "storagedefault${projectToken}version_name_1"

    fun getCachedConfig() =
        readString("config")
            ?.let { gson.fromJson<ConfigResponse>(it, ConfigResponse::class.java) }

    /**
     * Gson reads untyped JSON numbers as Double, hence the Number value type.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCachedExperiments() =
        readString("included_in_experiments")
            ?.let { gson.fromJson(it, HashMap::class.java) as HashMap<String, Number> }

    /**
     * An empty stored string and a missing key both give null.
     */
    fun readString(key: String) =
        context.getSharedPreferences(
            storagePrefix,
            Context.MODE_PRIVATE,
        ).getString(key, "")?.takeIf { t -> t.isNotEmpty() }

    fun writeString(key: String, value: String) {
        context.getSharedPreferences(
            storagePrefix,
            Context.MODE_PRIVATE,
        ).edit().putString(key, value).apply()
    }
}
