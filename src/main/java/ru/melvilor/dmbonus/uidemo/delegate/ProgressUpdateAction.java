/*
 * Two-argument callback taking an Integer value and a Float scale. It stores both on the captured
 * ImageDisabledDemoDelegate, then notifies the delegate's parent updater, if there is one, through
 * onEvent.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uidemo.DemoStateUpdater;

public final class ProgressUpdateAction implements Function2 {
    public final ImageDisabledDemoDelegate delegate;

    public ProgressUpdateAction(ImageDisabledDemoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object valueArg, Object scaleArg) {
        int intValue = ((Integer) valueArg).intValue();
        float floatValue = ((Float) scaleArg).floatValue();
        ImageDisabledDemoDelegate imageDisabledDemoDelegate = this.delegate;
        // Both setters run before onEvent, so the parent sees the new value and scale together.
        // With a null parent the values are stored and no one is notified.
        imageDisabledDemoDelegate.setSeekValue(intValue);
        imageDisabledDemoDelegate.setSeekScale(floatValue);
        DemoStateUpdater demoStateUpdater = imageDisabledDemoDelegate.getParent();
        if (demoStateUpdater != null) {
            demoStateUpdater.onEvent();
        }
        return Unit.INSTANCE;
    }
}
