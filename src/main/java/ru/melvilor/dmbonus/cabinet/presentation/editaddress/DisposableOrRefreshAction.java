/*
 * No-argument callback whose behaviour is fixed by the constructor that built it, which records
 * its choice in caseIndex.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData;
import ru.melvilor.dmbonus.debugmenu.data.GalvenorDeviceUuidCopyCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// Shared action: case 0 hands back the wrapped disposable, case 1 launches a coroutine on the debug menu scope.
public final class DisposableOrRefreshAction implements Function0 {
    public final int caseIndex;
    public final Object target;
    public DisposableOrRefreshAction(Disposable disposable) {
        this.caseIndex = 0;
        // The disposable must also be an AtomicReference, or this cast throws ClassCastException
        // when the action is created rather than when it runs.
        this.target = (AtomicReference) disposable;
    }
    public DisposableOrRefreshAction(DebugMenuData debugMenuData) {
        this.caseIndex = 1;
        this.target = debugMenuData;
    }
    @Override
    public final Object invoke() {
        // Only the two constructors set the index, to 0 or 1, and any value other than 0 takes the
        // coroutine branch.
        switch (caseIndex) {
            case 0: {
                return (AtomicReference) target;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                DebugMenuData debugData = (DebugMenuData) target;
                // Launches with the empty context and default start, so the coroutine is scheduled
                // on the debug data's scope and invoke returns Unit without waiting for it.
                BuildersKt.launch(debugData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalvenorDeviceUuidCopyCoroutine(debugData, null));
                return unit;
            }
        }
    }
}
