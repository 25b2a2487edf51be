package ru.melvilor.dmbonus.utils

/** The address of the server the app talks to, as chosen in AppPreferences. */
object ServerHolder {
    @Volatile
    var baseUrl: String = ""
}
