/*
 * Declares one method through which an implementing injector receives a HelpListFragment to
 * inject.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helplist;

public interface HelpListFragment_GeneratedInjector {
  void injectHelpListFragment(HelpListFragment helpListFragment);
}
