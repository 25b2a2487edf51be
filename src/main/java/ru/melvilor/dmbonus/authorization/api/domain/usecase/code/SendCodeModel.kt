/*
 * Request input: a phone number and a nullable fallback-enabled flag.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.code

public class SendCodeModel(
    public val phone: String,
    public val isFallbackEnabled: Boolean?
)
