/*
 * One method through which a generated component injects dependencies into a NavGraphHostFragment.
 */
package ru.melvilor.dmbonus.navigation.common.utils;

public interface FragmentInjector {
    void injectFragment(NavGraphHostFragment navGraphHostFragment);
}
