package ru.melvilor.dmbonus.ext;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams;

public final class LazyMainHandlerProvider implements Function0 {
    public final int kind;

    public LazyMainHandlerProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives a new Handler on the main looper. Any other kind gives default view modifier
        // params instead.
        return this.kind == 0 ? new Handler(Looper.getMainLooper()) : new DefaultViewModifierParams();
    }
}
