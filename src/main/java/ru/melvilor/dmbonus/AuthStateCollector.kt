package ru.melvilor.dmbonus

/** On each change of the sign-in state, reloads the state that depends on the user (the cart tab's count). */
internal class AuthStateCollector(private val viewModel: MainViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isAuthorized: Boolean) {
        viewModel.loadState()
    }
}
