package ru.tinkoff.dolyame.sdk.internal.data.repository

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/** PKCE (RFC 7636) for the SSO link: a random verifier and its S256 challenge. */
internal object PkceGenerator {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /** Returns (codeChallenge, codeVerifier). */
    fun generate(): Pair<String, String> {
        val verifier = Base64.encodeToString(ByteArray(32).also(SecureRandom()::nextBytes), FLAGS)
        val digest = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII))
        return Base64.encodeToString(digest, FLAGS) to verifier
    }
}
