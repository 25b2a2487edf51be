/*
 * Zero-argument callback that opens the stored url through the status delegate's web-view opener
 * each time it is invoked.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.webview.api.WebViewOpener;
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs;

public final class OpenWebViewAction implements Function0<Unit> {
    public final BattlePassStatusDelegate host;
    public final String url;

    public OpenWebViewAction(BattlePassStatusDelegate statusDelegate, String url) {
        this.host = statusDelegate;
        this.url = url;
    }

    @Override
    public final Unit invoke() {
        WebViewOpener webViewOpener = this.host.getNavWebView();
        // The flags and nulls are fixed and passed positionally, the same on every call; the close
        // button is requested as hidden.
        webViewOpener.openWebView(this.url, null, true, true, null, true, CloseBtnArgs.Hidden.INSTANCE, false);
        return Unit.INSTANCE;
    }
}
