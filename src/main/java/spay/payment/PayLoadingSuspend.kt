/*
 * A suspending function that ignores its trigger and returns the localized pay loading text from
 * the loader's config, throwing when no config is set.
 */
package spay.payment

class PayLoadingSuspend(private val state: StateHolder) : suspend (PayLoadingTrigger) -> String {
    override suspend fun invoke(trigger: PayLoadingTrigger): String {
        val config = (state as CardLoader).config ?: throw ConfigErrors.missingConfig
        return config.localization.payLoading
    }
}
