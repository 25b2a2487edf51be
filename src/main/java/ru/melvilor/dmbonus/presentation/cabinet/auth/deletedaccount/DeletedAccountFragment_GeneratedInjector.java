/*
 * Declares one method that takes a DeletedAccountFragment for dependency injection.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.deletedaccount;

public interface DeletedAccountFragment_GeneratedInjector {
  void injectDeletedAccountFragment(DeletedAccountFragment deletedAccountFragment);
}
