package ru.melvilor.dmbonus.navigation.common.core;

import android.os.Bundle;

import androidx.navigation.f;
import androidx.navigation.j;
import androidx.navigation.q_2;

import ru.melvilor.dmbonus.utils.AppLogger;

/**
 * Navigation kept as a Runnable so it can run later. It does nothing when the destination can't be
 * found.
 */
public final class DeferredNavigationAction implements Runnable {
    public final int destinationId;
    public final Bundle arguments;
    public final f navController;
    public final q_2 navigatorExtras;

    public DeferredNavigationAction(f navController, int destinationId, Bundle arguments, q_2 navigatorExtras) {
        this.navController = navController;
        this.destinationId = destinationId;
        this.arguments = arguments;
        this.navigatorExtras = navigatorExtras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle = this.arguments;
        q_2 extras = this.navigatorExtras;
        f controller = this.navController;
        int destination = this.destinationId;
        j current = controller.e();
        // Look the target up from the current destination first, then from the graph
        androidx.navigation.c target = current != null ? current.f(destination) : null;
        if (target == null) {
            target = controller.g().f(destination);
        }
        // If neither lookup finds the id, stop here instead of trying to navigate.
        if (target == null) {
            return;
        }
        // Failures are logged and swallowed, so a posted task never crashes the thread running it.
        try {
            controller.i(destination, bundle, extras);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
