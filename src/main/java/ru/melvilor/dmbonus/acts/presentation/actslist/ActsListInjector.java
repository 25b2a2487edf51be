/*
 * Lets a component inject an ActsListFragment; HiltActsListFragment casts its component to this.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist;

public interface ActsListInjector {
  void inject(ActsListFragment fragment);
}
