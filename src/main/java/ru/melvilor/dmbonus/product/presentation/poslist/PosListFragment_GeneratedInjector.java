/*
 * Declares the one method that injects dependencies into a PosListFragment;
 * Hilt_PosListFragment.inject() calls it.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

public interface PosListFragment_GeneratedInjector {
  void injectPosListFragment(PosListFragment posListFragment);
}
