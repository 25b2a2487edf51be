/*
 * Ignores its nullable Void argument and returns Unit, so Void callbacks can be used as Kotlin
 * functions.
 */
package spay.payment

object VoidToUnitFunction : Function1<Void?, Unit> {
    override fun invoke(value: Void?) = Unit
}
