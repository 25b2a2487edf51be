/*
 * Enumerates platform strings, with NotSpecified carrying null.
 */
package ru.jalladex.sigma.models

enum class Platform(val platform: String?) {
    NotSpecified(null),
    Android("android"),
    App("app"),
    All("all");

    companion object PlatformLookup {
        /**
         * Compares ignoring case; a null input equals NotSpecified's null, so it returns true.
         */
        fun matchesPlatform(string: String?) =
            Platform.entries
                .any { p -> p.platform.equals(string, ignoreCase = true) }
    }
}
