/*
 * Declares the callback that injects dependencies into a FirebasePushMessageService.
 */
package ru.melvilor.dmbonus.presentation.push;

public interface FirebasePushMessageService_GeneratedInjector {
  void injectFirebasePushMessageService(FirebasePushMessageService firebasePushMessageService);
}
