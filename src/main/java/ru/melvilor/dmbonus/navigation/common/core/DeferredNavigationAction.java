/*
 * Runnable that navigates when run rather than when built, so it can be posted and executed later.
 * It checks that the id resolves to an action on the current destination or on the graph. If
 * neither has it, the run does nothing. Exceptions from navigate are logged and not rethrown.
 */
package ru.melvilor.dmbonus.navigation.common.core;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import ru.melvilor.dmbonus.utils.AppLogger;

public final class DeferredNavigationAction implements Runnable {
    public final int destinationId;
    public final Bundle arguments;
    public final NavController navController;
    public final NavOptions navigatorExtras;

    public DeferredNavigationAction(NavController navController, int destinationId, Bundle arguments, NavOptions navigatorExtras) {
        this.navController = navController;
        this.destinationId = destinationId;
        this.arguments = arguments;
        this.navigatorExtras = navigatorExtras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bundle bundle = this.arguments;
        NavOptions extras = this.navigatorExtras;
        NavController controller = this.navController;
        int destination = this.destinationId;
        // Current destination can be null, in which case only the graph lookup is tried.
        NavDestination current = controller.getCurrentDestination();
        // Look the target up from the current destination first, then from the graph
        NavAction target = current != null ? current.getAction(destination) : null;
        if (target == null) {
            target = controller.getGraph().getAction(destination);
        }
        // An id that neither lookup resolves is dropped silently, with no log entry.
        if (target == null) {
            return;
        }
        // Failures while navigating go to AppLogger and do not reach the caller or the thread that
        // runs this.
        try {
            controller.navigate(destination, bundle, extras);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
