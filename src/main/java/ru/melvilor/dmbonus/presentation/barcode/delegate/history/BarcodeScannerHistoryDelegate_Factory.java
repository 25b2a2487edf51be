package ru.melvilor.dmbonus.presentation.barcode.delegate.history;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.scanner.ScannerHistoryMapper;

import goodshistory.GoodsHistoryRepository;

import navigation.Navigator;

/**
 * Builds the history delegate from a goods history repository, a mapper and a navigator. All three
 * sources stay unresolved until get().
 */
public final class BarcodeScannerHistoryDelegate_Factory implements a_2<BarcodeScannerHistoryDelegate> {
  private final a_2<GoodsHistoryRepository> goodsHistoryRepositoryProvider;

  private final a_2<ScannerHistoryMapper> scannerHistoryMapperProvider;

  private final a_2<Navigator> navProvider;

  public BarcodeScannerHistoryDelegate_Factory(
      a_2<GoodsHistoryRepository> goodsHistoryRepositoryProvider,
      a_2<ScannerHistoryMapper> scannerHistoryMapperProvider,
      a_2<Navigator> navProvider) {
    this.goodsHistoryRepositoryProvider = goodsHistoryRepositoryProvider;
    this.scannerHistoryMapperProvider = scannerHistoryMapperProvider;
    this.navProvider = navProvider;
  }

  @Override
  public BarcodeScannerHistoryDelegate get() {
    // Each call resolves the three sources in parameter order and returns a new delegate. Nothing
    // is cached here.
    return newInstance(goodsHistoryRepositoryProvider.get(), scannerHistoryMapperProvider.get(), navProvider.get());
  }

  public static BarcodeScannerHistoryDelegate_Factory create(
      a_2<GoodsHistoryRepository> goodsHistoryRepositoryProvider,
      a_2<ScannerHistoryMapper> scannerHistoryMapperProvider,
      a_2<Navigator> navProvider) {
    return new BarcodeScannerHistoryDelegate_Factory(goodsHistoryRepositoryProvider, scannerHistoryMapperProvider, navProvider);
  }

  /**
   * Direct construction path. Arguments pass through without null checks.
   */
  public static BarcodeScannerHistoryDelegate newInstance(
      GoodsHistoryRepository goodsHistoryRepository, ScannerHistoryMapper scannerHistoryMapper,
      Navigator nav) {
    return new BarcodeScannerHistoryDelegate(goodsHistoryRepository, scannerHistoryMapper, nav);
  }
}
