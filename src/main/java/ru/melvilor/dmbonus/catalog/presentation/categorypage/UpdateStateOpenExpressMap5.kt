/*
 * Adapts the view model into a no-argument function object that calls openExpressMap, the same as
 * UpdateStateOpenExpressMap4.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

private class UpdateStateOpenExpressMap5(
    private val receiver: CategoryPageViewModel,
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.openExpressMap()
}
