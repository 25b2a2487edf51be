package ru.melvilor.dmbonus;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ext.RxSchedulersKt;

public final class WebAuthRequestProvider implements Function0 {
    public final MainViewModel viewModel;

    public WebAuthRequestProvider(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainViewModel mainViewModel = this.viewModel;
        // Each call builds a new chain from getLastWebAuthRequest, with the handler bound to this
        // view model.
        return io.reactivex.rxjava3.kotlin.b.b(RxSchedulersKt.applyIoToMainSingle(mainViewModel.webAuthInteractor.webAuthRepository.getLastWebAuthRequest()), new ErrorOrDolyameFilter(0), new WebAuthRequestHandler(mainViewModel));
    }
}
