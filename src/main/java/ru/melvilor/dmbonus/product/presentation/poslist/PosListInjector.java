/*
 * Component contract through which Hilt injects a PosListFragment on its first attach.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

public interface PosListInjector {
    void injectFragment(PosListFragment posListFragment);
}
