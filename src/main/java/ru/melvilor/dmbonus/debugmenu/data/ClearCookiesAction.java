/*
 * Two-way Function0 chosen by variant. Variant 0 removes every cookie from both the network cookie
 * store and the Android WebView CookieManager, then returns Unit. Any other variant returns the
 * ruble string resource from the payment facade's resource manager.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import android.webkit.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.data.cookies.CookieStorage;
import ru.melvilor.dmbonus.zoo.R;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade.PaymentTypeFacade;

public final class ClearCookiesAction implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    public final Object target;

    public ClearCookiesAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                CookieStorage cookieStorage = ((DebugMenuData) target).cookieRepository;
                // The network store is cleared first, whether or not a WebView cookie manager
                // exists.
                cookieStorage.netManager.getCookieStore().removeAll();
                CookieManager cookieManager = cookieStorage.webCookieManager;
                // The WebView manager may be absent; then only the network store is emptied.
                if (cookieManager != null) {
                    // A null callback means no notice is given when the asynchronous removal
                    // finishes.
                    cookieManager.removeAllCookies(null);
                    // flush writes the cookie state to persistent storage straight away.
                    cookieManager.flush();
                }
                return Unit.INSTANCE;
            default:
                return ((PaymentTypeFacade) target).resManager.getString(R.string.zoo_charity_ruble);
        }
    }
}
