/*
 * Creates BarcodeScannerHistoryDelegate objects from three providers: the goods history
 * repository, the scanner history mapper and the navigator. The constructor and create only hold
 * the providers. get resolves them and passes the values to newInstance, which calls the delegate
 * constructor, so each get call yields a new delegate.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate.history;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.scanner.ScannerHistoryMapper;

import goodshistory.GoodsHistoryRepository;

import ru.melvilor.dmbonus.nav.Navigator;

public final class BarcodeScannerHistoryDelegate_Factory implements Provider<BarcodeScannerHistoryDelegate> {
  private final Provider<GoodsHistoryRepository> goodsHistoryRepositoryProvider;

  private final Provider<ScannerHistoryMapper> scannerHistoryMapperProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Only assigns the fields. No provider is called here, so a null or failing provider shows up
   * only when get runs.
   */
  public BarcodeScannerHistoryDelegate_Factory(
      Provider<GoodsHistoryRepository> goodsHistoryRepositoryProvider,
      Provider<ScannerHistoryMapper> scannerHistoryMapperProvider,
      Provider<Navigator> navProvider) {
    this.goodsHistoryRepositoryProvider = goodsHistoryRepositoryProvider;
    this.scannerHistoryMapperProvider = scannerHistoryMapperProvider;
    this.navProvider = navProvider;
  }

  @Override
  public BarcodeScannerHistoryDelegate get() {
    // Resolves the repository, then the mapper, then the navigator. If one provider throws, the
    // later ones are not called.
    return newInstance(goodsHistoryRepositoryProvider.get(), scannerHistoryMapperProvider.get(), navProvider.get());
  }

  public static BarcodeScannerHistoryDelegate_Factory create(
      Provider<GoodsHistoryRepository> goodsHistoryRepositoryProvider,
      Provider<ScannerHistoryMapper> scannerHistoryMapperProvider,
      Provider<Navigator> navProvider) {
    return new BarcodeScannerHistoryDelegate_Factory(goodsHistoryRepositoryProvider, scannerHistoryMapperProvider, navProvider);
  }

  /**
   * The parameter order must match the BarcodeScannerHistoryDelegate constructor. Callers that
   * already hold the objects can use this directly, without providers.
   */
  public static BarcodeScannerHistoryDelegate newInstance(
      GoodsHistoryRepository goodsHistoryRepository, ScannerHistoryMapper scannerHistoryMapper,
      Navigator nav) {
    return new BarcodeScannerHistoryDelegate(goodsHistoryRepository, scannerHistoryMapper, nav);
  }
}
