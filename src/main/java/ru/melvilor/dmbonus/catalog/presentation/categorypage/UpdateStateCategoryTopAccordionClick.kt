/*
 * Adapts the view model into a no-argument function object, so each call triggers
 * onAccordionClick.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

private class UpdateStateCategoryTopAccordionClick(
    private val receiver: CategoryPageViewModel,
) : Function0<Unit> {
  override operator fun invoke(): Unit = receiver.onAccordionClick()
}
