/*
 * Holds a code challenge string, readable after construction as a public property.
 */
package ru.melvilor.dmbonus.authorization.api.domain.model.social

public class SocialAuthModel(
    public val codeChallenge: String,
    type: String,
)
