/*
 * Fetches the last web auth request, moved from io to main schedulers, and subscribes to it.
 * Errors go to ErrorOrDolyameFilter(0) and the result goes to WebAuthRequestHandler.
 */
package ru.melvilor.dmbonus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.RxSchedulersKt;

public final class WebAuthRequestProvider implements Function0<Disposable> {
    public final MainViewModel viewModel;

    public WebAuthRequestProvider(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Disposable invoke() {
        MainViewModel mainViewModel = this.viewModel;
        // Each invoke starts a new subscription and returns its Disposable, which the caller must
        // keep in order to cancel the request.
        return SubscribersKt.subscribeBy((Single) RxSchedulersKt.applyIoToMainSingle(mainViewModel.getWebAuthRepository().getLastWebAuthRequest()), (Function1) new ErrorOrDolyameFilter(0), (Function1) new WebAuthRequestHandler(mainViewModel));
    }
}
