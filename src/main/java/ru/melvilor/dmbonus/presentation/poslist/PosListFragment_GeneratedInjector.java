/*
 * Declares the one method that injects dependencies into a PosListFragment.
 * Hilt_PosListFragment.inject calls it on the fragment's component.
 */
package ru.melvilor.dmbonus.presentation.poslist;

public interface PosListFragment_GeneratedInjector {
  void injectPosListFragment(PosListFragment posListFragment);
}
