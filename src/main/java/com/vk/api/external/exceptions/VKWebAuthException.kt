/*
 * Exception for an OAuth-style web authorization failure that carries a numeric code, optional
 * error fields and JSON payloads. The error text becomes the exception message.
 */
package com.vk.api.external.exceptions

import org.json.JSONObject

public class VKWebAuthException(
    @JvmField public val errorCode: Int,
    @JvmField public val error: String? = null,
    @JvmField public val errorDescription: String? = null,
    @JvmField public val errorUri: String? = null,
    @JvmField public val errorData: JSONObject? = null,
    @JvmField public val requestData: JSONObject? = null
) : Exception(error)
