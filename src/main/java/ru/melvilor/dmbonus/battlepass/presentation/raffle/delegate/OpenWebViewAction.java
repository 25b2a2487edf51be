package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.webview.api.WebViewOpener;
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs;

/**
 * Opens the captured url in a web view with the close button hidden.
 */
public final class OpenWebViewAction implements Function0 {
    public final BattlePassStatusDelegate host;
    public final String url;

    public OpenWebViewAction(BattlePassStatusDelegate widgetCardDelegate, String str) {
        this.host = widgetCardDelegate;
        this.url = str;
    }

    @Override
    public final Object invoke() {
        WebViewOpener webViewOpener = this.host.webViewOpener;
        CloseBtnArgs.Hidden hidden = CloseBtnArgs.Hidden.INSTANCE;
        // The trailing 62 selects which arguments fall back to defaults, so keep it in step with
        // the argument list.
        WebViewOpener.DefaultImpls.openWebView$default(webViewOpener, this.url, null, null, false, hidden, true, 62);
        return Unit.INSTANCE;
    }
}
