/*
 * Creates local data sources: a config source that reads the bundled raw resource, and a
 * credentials source backed by encrypted shared preferences. The preferences file is opened lazily
 * with an AES256-GCM master key. If opening fails, the master key entry and the stored file are
 * deleted before creation is tried again, which discards any saved credentials.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.local.di

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.KeyStore
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LocalDependencies
import ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.CredentialsPreferencesDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.RawResourceConfigDataSource

/**
 * Module for creating data sources using local resources.
 */
internal class LocalDataSourceModule(
    val dependencies: LocalDependencies
) {

    /**
     * If the retry also throws, one more attempt is made; an exception from that attempt escapes
     * the lazy initializer, and the lazy stays uninitialized so the next read starts over.
     */
    val encryptedPreferences: EncryptedSharedPreferences by lazy {
        try {
            createEncryptedPreferences()
        } catch (e: Exception) {
            try {
                // Drop the master key and the stored file, then create them anew
                runCatching {
                    KeyStore.getInstance("AndroidKeyStore").run {
                        // The Android key store must be loaded with a null parameter before
                        // entries can be deleted; each cleanup step's failure is swallowed so the
                        // recreation still runs.
                        load(null)
                        deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    }
                }
                runCatching {
                    dependencies.context.deleteSharedPreferences("bnpl_sdk_udsp")
                }
                createEncryptedPreferences()
            } catch (e: Exception) {
                createEncryptedPreferences()
            }
        }
    }

    val resourceConfigSource = lazy { RawResourceConfigDataSource(resources = dependencies.context.resources, json = dependencies.json) }

    /**
     * Both reads and writes of credentials go through the single encryptedPreferences instance,
     * which encrypts keys with AES256-SIV and values with AES256-GCM.
     */
    val credentialsSource =
        lazy { CredentialsPreferencesDataSource(preferences = encryptedPreferences) }

    private fun createEncryptedPreferences(): EncryptedSharedPreferences {
        return EncryptedSharedPreferences.create(
            dependencies.context,
            "bnpl_sdk_udsp",
            MasterKey.Builder(dependencies.context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

}
