/*
 * Builds QuestConverter objects that wrap a QuestTaskConverter. QuestAttemptConverter_Factory in
 * this package takes QuestConverter through a provider, forming the chain task converter, quest
 * converter, attempt converter. The task converter is requested anew from its provider on every
 * get().
 */
package ru.melvilor.dmbonus.model.converter.bonusquest;

public final class QuestConverter_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<QuestTaskConverter> taskConverterProvider;

  public QuestConverter_Factory(javax.inject.Provider<QuestTaskConverter> taskConverterProvider) {
    this.taskConverterProvider = taskConverterProvider;
  }

  public static QuestConverter_Factory create(
      javax.inject.Provider<QuestTaskConverter> taskConverterProvider) {
    return new QuestConverter_Factory(taskConverterProvider);
  }

  public static QuestConverter newInstance(QuestTaskConverter taskConverter) {
    return new QuestConverter(taskConverter);
  }

  @Override
  public QuestConverter get() {
    return newInstance(taskConverterProvider.get());
  }
}
