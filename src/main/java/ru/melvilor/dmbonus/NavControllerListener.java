/*
 * Callback that gets a NavController, which may be null. It always stores the controller on
 * MainActivity, and it attaches a NavDestinationListener only to a non-null controller.
 */
package ru.melvilor.dmbonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavControllerListener implements Function1 {
    public final MainActivity activity;

    public NavControllerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        androidx.navigation.NavController navController = (androidx.navigation.NavController) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.setNavController(navController);
        // A null controller is still passed to setNavController; only the listener registration is
        // skipped.
        if (navController != null) {
            navController.addOnDestinationChangedListener(new NavDestinationListener(mainActivity));
        }
        return Unit.INSTANCE;
    }
}
