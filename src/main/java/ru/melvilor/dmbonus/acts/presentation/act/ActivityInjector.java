/*
 * Lets a component inject an ActFragment; ActBaseFragment casts its component to this type.
 */
package ru.melvilor.dmbonus.acts.presentation.act;

public interface ActivityInjector {
  void inject(ActFragment fragment);
}
