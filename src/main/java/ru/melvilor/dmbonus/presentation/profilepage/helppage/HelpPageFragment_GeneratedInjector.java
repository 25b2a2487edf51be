/*
 * Declares the single method that hands a HelpPageFragment its injected fields.
 */
package ru.melvilor.dmbonus.presentation.profilepage.helppage;

public interface HelpPageFragment_GeneratedInjector {
  void injectHelpPageFragment(HelpPageFragment helpPageFragment);
}
