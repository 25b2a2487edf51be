/*
 * Callable that pops the view model's navigation stack when invoked.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

internal class BackStackPopAction(private val viewModel: PetBirthdayViewModel): () -> Unit {
    override fun invoke() {
        viewModel.nav.pop()
    }
}
