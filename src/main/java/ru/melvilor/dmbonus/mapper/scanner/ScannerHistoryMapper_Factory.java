/*
 * Supplies ScannerHistoryMapper objects, which need no dependencies.
 */
package ru.melvilor.dmbonus.mapper.scanner;

import javax.inject.Provider;

public final class ScannerHistoryMapper_Factory implements Provider<ScannerHistoryMapper> {
  @Override
  public ScannerHistoryMapper get() {
    return newInstance();
  }

  public static ScannerHistoryMapper_Factory create() {
    // Returns one shared factory held in InstanceHolder, created when the holder class is first
    // initialized. get still builds a new mapper each time.
    return InstanceHolder.INSTANCE;
  }

  public static ScannerHistoryMapper newInstance() {
    return new ScannerHistoryMapper();
  }

  public static final class InstanceHolder {
    private static final ScannerHistoryMapper_Factory INSTANCE = new ScannerHistoryMapper_Factory();

    private InstanceHolder() {}
  }
}
