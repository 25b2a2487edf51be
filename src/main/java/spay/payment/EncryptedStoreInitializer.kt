/*
 * Opens encrypted shared preferences on every invoke, encrypting keys with AES-256-SIV and values
 * with AES-256-GCM, using the value read from the holder's master key result; a failed result is
 * rethrown by getOrThrow.
 */
package spay.payment

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedStoreInitializer(
    val holder: ScreenRepository,
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val context = holder.context
        // No separator is added, so the package com.example yields the store name
        // com.exampleat_store.
        val storeName = context.packageName + "at_store"
        val masterKey = holder.masterKeyResult.getOrThrow() as androidx.security.crypto.b

        return EncryptedSharedPreferences.create(
            storeName,
            masterKey.a,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
