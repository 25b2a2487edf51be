/*
 * Runnable that sets the captured BottomNavigationView to VISIBLE; it holds that view instance
 * directly, so it acts on that view no matter when it is run.
 */
package ru.melvilor.dmbonus;

import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ShowBottomNavRunnable implements Runnable {
    public final BottomNavigationView bottomNav;

    public ShowBottomNavRunnable(BottomNavigationView bottomNavigationView) {
        this.bottomNav = bottomNavigationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float floatConstant = MainActivity.floatConstant;
        // The bar is shown whenever this runs.
        this.bottomNav.setVisibility(View.VISIBLE);
    }
}
