/*
 * Wires one shared LocalStorage, holding a single Gson that serializes nulls, into the config,
 * geo, user-property and forced-inclusion helpers, then starts a config fetch in the background.
 * Each public lookup calls configProvider.fetchConfig and builds a property map with
 * getUserProperties. It then checks experiments or flag rules against that map. A feature flag is
 * resolved first through an experiment that lists it, and only then through the flag's own rules.
 * Failures other than coroutine cancellation are wrapped in RuntimeException.
 */
package ru.jalladex.sigma

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.jalladex.sigma.data_providers.ConfigDataProvider
import ru.jalladex.sigma.data_providers.GeoDataProvider
import ru.jalladex.sigma.data_providers.UserPropertiesProvider
import ru.jalladex.sigma.models.ConfigResponse
import ru.jalladex.sigma.models.properties.SigmaUserProperties
import ru.jalladex.sigma.utils.buildExperimentKey
import ru.jalladex.sigma.utils.collectDeviceProperties
import ru.jalladex.sigma.utils.findRuleValue
import ru.jalladex.sigma.utils.with

class SigmaClientImpl(
    @JvmField val application: Application,
    projectToken: String,
    cacheTtlMillis: Long
) : SigmaClient {
    @JvmField
    internal val configProvider: ConfigDataProvider
    @JvmField
    internal val locationProvider: GeoDataProvider
    @JvmField
    internal val userPropertiesProvider: UserPropertiesProvider
    @JvmField
    internal val includedExperiments: ForceUserIncluder

    @JvmField
    val storage: LocalStorage

    init {
        // The same Gson instance goes to storage and to the providers, so JSON written by one side
        // is read back with identical settings.
        val gson: Gson = GsonBuilder()
            .serializeNulls()
            .create()

        storage = LocalStorage(application, gson, projectToken)

        val sigmaApi = ApiClient(projectToken)

        userPropertiesProvider = UserPropertiesProvider(
            storage = storage
        )
        configProvider = ConfigDataProvider(
            storage = storage,
            network = sigmaApi,
            gson = gson,
            cacheTtlMillis = cacheTtlMillis
        )
        locationProvider = GeoDataProvider(
            storage = storage,
            network = sigmaApi,
            gson = gson
        )
        includedExperiments = ForceUserIncluder(
            storage = storage
        )
        // Initial config load in the background
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // The scope is created inline and never kept, so this class has no handle to cancel
            // the launch; it runs on the main dispatcher.
            configProvider.fetchConfig()
        }
    }

    override fun addListener(
        setter: (UserProperties) -> Unit
    ) {
        val preferences = userPropertiesProvider.storage
        // Stores the JSON for null (the text "null") before the setter runs, so earlier properties
        // are gone even if the setter throws. getUserProperties then parses that text to null and
        // falls back to an empty SigmaUserProperties.
        preferences.writeString(
            "user_properties",
            preferences.gson.toJson(
                null,
                SigmaUserProperties::class.java
            )
        )

        val newProperties = UserPropertiesStore()

        setter.invoke(newProperties)
        // Every map entry becomes one Property with name and data, and the resulting list replaces
        // the stored value as a whole.
        preferences.writeString(
            "user_properties",
            preferences.gson.toJson(
                SigmaUserProperties(
                    newProperties.properties.map {
                        SigmaUserProperties.Property(
                            name = it.key,
                            data = it.value
                        )
                    }
                ),
                SigmaUserProperties::class.java
            )
        )
    }

    override suspend fun getVariant(
        key: String,
        group: Int?
    ) {
        try {
            // A null config is passed straight on to includeForceUser here; this path does not
            // return early.
            val sigmaSDK = configProvider.fetchConfig()

            val sigmaUserProperties = getUserProperties()

            includedExperiments.includeForceUser(
                config = sigmaSDK,
                userProperties = sigmaUserProperties,
                experimentId = key,
                groupIndex = group
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown unchanged so that structured coroutine cancellation still
            // propagates.
            if (e is CancellationException) throw e
            // Every other failure is rethrown as a RuntimeException with the cause's text in the
            // message.
            throw RuntimeException(
                "Couldn't include force user in experiment!\n$e"
            )
        }
    }

    override suspend fun refresh(
        highPriority: Boolean
    ): String? {
        return try {
            // With no config available the method returns null instead of a key.
            val fullSigmaSDK = configProvider.fetchConfig() ?: return null

            val sigmaUserProperties = getUserProperties()

            // highPriority decides whether holdouts are included, and missing cached inclusions
            // count as an empty map.
            buildExperimentKey(
                includeHoldouts = highPriority,
                experiments = fullSigmaSDK.experiments,
                includedInExperiment = storage.cachedExperiments ?: mapOf(),
                properties = sigmaUserProperties
            )
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw RuntimeException(
                "Couldn't retrieve all SIGMA user experiments!\n$e"
            )
        }
    }

    override fun release() {
        // Writing null under this key discards every stored forced inclusion at once.
        includedExperiments.storage.writeString(
            "included_in_experiments",
            null
        )
    }

    override fun setUserToken(
        experimentId: String
    ) {
        // When nothing is cached, the method returns without writing anything.
        val includedInExperiments = includedExperiments.storage.cachedExperiments
            ?: return

        includedInExperiments.remove(experimentId)

        // The remaining map is written back as a HashMap, so other entries keep their inclusion.
        includedExperiments.storage.writeString(
            "included_in_experiments",
            includedExperiments.storage.gson.toJson(
                includedInExperiments,
                HashMap::class.java
            )
        )
    }

    override suspend fun fetchConfig(): Map<String, String?> {
        return try {
            // A null config or a null flag list gives an empty map.
            configProvider.fetchConfig()
                ?.featureFlags
                ?.associate {
                    // Each flag calls getFeatureFlag, which fetches config and properties again
                    // for every flag. If two flags share a name, associate keeps the later one.
                    it.name to getFeatureFlag(it.name)
                }
                ?: mapOf()
        }
        catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw RuntimeException(
                "Couldn't retrieve all SIGMA feature flags!\n$e"
            )
        }
    }

    suspend fun getFeatureFlag(
        flagName: String
    ): String? {
        return try {
            val fullSigmaSDK = configProvider.fetchConfig() ?: return null

            val sigmaUserProperties = getUserProperties()

            val experimentVariant = resolveExperimentFlag(
                flagName = flagName,
                config = fullSigmaSDK,
                propertiesMap = sigmaUserProperties
            )

            // A value found through an experiment takes precedence over the flag's own rules.
            if (experimentVariant != null) {
                return experimentVariant
            }

            return fullSigmaSDK
                .featureFlags
                ?.firstOrNull {
                    it.name == flagName
                }
                ?.let {
                    // A null rules list makes the whole getFeatureFlag call return null, because
                    // return inside the inline let exits the function. A missing isPrivate counts
                    // as false.
                    findRuleValue(
                        properties = sigmaUserProperties,
                        rules = it.rules ?: return null,
                        isPrivate = it.isPrivate ?: false
                    )
                }
        }
        catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw RuntimeException(
                "Couldn't retrieve SIGMA feature flag with name '$flagName'!\n$e"
            )
        }
    }

    // Resolves the flag value through the first experiment that contains the flag
    @Throws(NoSuchAlgorithmException::class)
    fun resolveExperimentFlag(
        flagName: String,
        config: ConfigResponse,
        propertiesMap: Map<String, String>
    ): String? {
        // Only the first experiment whose flags include flagName is considered; later experiments
        // that list the same flag are ignored.
        val experiment = config
            .experiments
            ?.firstOrNull { experiment ->
                experiment.featureFlags?.any {
                    it.name == flagName
                } == true
            }
            ?: return null

        // A null group means the user has no group in this experiment, so the caller falls back to
        // the flag's own rules.
        val groupName = experiment.with(
            config.experiments,
            propertiesMap,
            storage.cachedExperiments ?: mapOf()
        ) ?: return null

        return experiment
            .featureFlags
            ?.firstOrNull {
                it.name == flagName
            }
            ?.groups
            ?.firstOrNull {
                it.name == groupName
            }
            ?.let {
                // Here privacy comes from the experiment, not from the flag, unlike the fallback
                // path in getFeatureFlag.
                findRuleValue(
                        properties = propertiesMap,
                        rules = it.rules ?: return null,
                        isPrivate = experiment.isPrivate ?: false
                    )
            }
    }

    suspend fun getUserProperties(): Map<String, String> {
        return try {
            // Device properties form the base of the merged map.
            val propertiesMap = collectDeviceProperties(application)

            // Cached location first, otherwise fetched
            val locationStorage = locationProvider.storage
            @Suppress("UNCHECKED_CAST")
            val geoLocation = locationStorage.readString("location")
                ?.let {
                    // The stored location JSON is read as a generic Map and cast without a check;
                    // a fetch happens only when no location is stored.
                    locationStorage.gson.fromJson(it, Map::class.java) as Map<String, String>?
                }
                ?: locationProvider.fetchGeoLocation()

            val userPropertiesStorage = userPropertiesProvider.storage
            // A stored JSON "null" or a missing entry both yield an empty property list before
            // toActiveMap runs.
            val sigmaUserProperties = (
                userPropertiesStorage.readString("user_properties")
                    ?.let {
                        userPropertiesStorage.gson.fromJson(it, SigmaUserProperties::class.java)
                    }
                    ?: SigmaUserProperties(emptyList())
                )
                .toActiveMap()

            // Later maps override earlier ones. If the device map has "a" = "1" and the user
            // properties have "a" = "2", the result holds "2". A null location adds nothing.
            propertiesMap + (geoLocation ?: mapOf()) + sigmaUserProperties
        }
        catch (e: Throwable) {
            if (e is CancellationException) throw e
            throw RuntimeException(
                "Couldn't retrieve SIGMA properties!\n$e"
            )
        }
    }
}
