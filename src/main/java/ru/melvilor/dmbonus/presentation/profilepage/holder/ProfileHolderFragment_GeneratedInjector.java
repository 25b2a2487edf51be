/*
 * Declares the single method that hands a ProfileHolderFragment its injected fields.
 */
package ru.melvilor.dmbonus.presentation.profilepage.holder;

public interface ProfileHolderFragment_GeneratedInjector {
  void injectProfileHolderFragment(ProfileHolderFragment profileHolderFragment);
}
