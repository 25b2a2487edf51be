/*
 * Kotlin one-argument callback that loads the given String as an HTML page into the fragment's
 * WebView, then returns Unit.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomizationWebUpdater implements Function1 {
    public final CustomizationBottomSheetFragment fragment;

    public CustomizationWebUpdater(CustomizationBottomSheetFragment customizationBottomSheetFragment) {
        this.fragment = customizationBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        WebView webView = this.fragment.webView;
        // Nothing is loaded if either the string or the WebView is null. The content is loaded as
        // text/html in UTF-8, with no base URL and no history URL.
        if (str != null && webView != null) {
            webView.loadDataWithBaseURL(null, str.toString(), "text/html", "utf-8", null);
        }
        return Unit.INSTANCE;
    }
}
