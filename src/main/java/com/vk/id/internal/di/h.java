/*
 * Holds two no-argument callbacks selected by the constructor index. Index 0 forwards the captured
 * VKIDDepsProd to its static a. Any other index reports whether the banner delegate's exchanger
 * holds SUCCEEDED under the Prebid initialization key.
 */
package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

import org.prebid.mobile.api.data.InitializationStatus;

import ru.melvilor.dmbonus.programmatica.presentation.delegate.ProgrammaticaBannersDelegate;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class h implements Function0 {
    public final int a;
    public final Object b;

    public h(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return VKIDDepsProd.a((VKIDDepsProd) this.b);
            default:
                // Compares by identity against the enum constant, so any other stored value gives
                // FALSE.
                return Boolean.valueOf(((ProgrammaticaBannersDelegate) this.b).exchanger.get("PREBID_INITIALIZATION_KEY") == InitializationStatus.SUCCEEDED);
        }
    }
}
