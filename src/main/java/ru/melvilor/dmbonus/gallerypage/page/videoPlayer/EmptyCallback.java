/*
 * Callback that does nothing and returns Unit, for places that need a Function0 but no action.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0<Unit> {
    public EmptyCallback() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
