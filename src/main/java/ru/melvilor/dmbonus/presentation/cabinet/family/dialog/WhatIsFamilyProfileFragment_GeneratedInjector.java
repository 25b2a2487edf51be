/*
 * Declares the one method that injects dependencies into a given WhatIsFamilyProfileFragment.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family.dialog;

public interface WhatIsFamilyProfileFragment_GeneratedInjector {
  void injectWhatIsFamilyProfileFragment(
      WhatIsFamilyProfileFragment whatIsFamilyProfileFragment);
}
