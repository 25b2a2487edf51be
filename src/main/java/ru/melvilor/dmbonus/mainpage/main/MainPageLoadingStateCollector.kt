package ru.melvilor.dmbonus.mainpage.main

// On a false value marks a reload as pending and cancels the running job
internal suspend fun MainPageLoadingStateCollector(value: Boolean, viewModel: MainPageViewModel) {
    // A true value is ignored, and the pending flag is never reset here.
    if (!value) {
        viewModel.isReloadPending = true
        viewModel.guestStateJob?.cancel()
    }
}
