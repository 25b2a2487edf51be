/*
 * A singleton callback that logs the helper scenario state: there are no cards and the debit card
 * helper is enabled.
 */
package spay.payment

object HelperScenarioLogger : Function0<Unit> {
    override operator fun invoke() {
        val logger = timber.log.a.a_5
        logger.k("HELPER SCENARIO STATE")
        logger.a("Карты отсутствуют и включена помогашка [SPayHelpers.DEBIT_CARD]")
    }
}
