package ru.melvilor.dmbonus.erroranalytics.utils

/**
 * Tells the error handlers where an error was caught, for the error analytics.
 */
object ErrorAnalyticsUtils {

    const val NO_DESCRIPTION = "no_description"

    /**
     * The place that calls this: its class (without the package) and method, such as
     * "CatalogViewModel.loadCatalog", read from the stack; [NO_DESCRIPTION] when there is none.
     */
    fun getErrorPlace(): String {
        val caller = Throwable().stackTrace.firstOrNull { it.className != ErrorAnalyticsUtils::class.java.name }
            ?: return NO_DESCRIPTION
        return caller.className.substringAfterLast('.') + "." + caller.methodName
    }
}
