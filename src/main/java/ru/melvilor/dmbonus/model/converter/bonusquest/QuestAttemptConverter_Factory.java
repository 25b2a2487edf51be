/*
 * Builds QuestAttemptConverter objects around a QuestConverter taken from a provider on each
 * get(). If that provider is a QuestConverter_Factory, each call also builds a new QuestConverter,
 * which in turn asks its own task-converter provider again, so the converter chain is rebuilt per
 * call.
 */
package ru.melvilor.dmbonus.model.converter.bonusquest;

public final class QuestAttemptConverter_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<QuestConverter> questConverterProvider;

  public QuestAttemptConverter_Factory(javax.inject.Provider<QuestConverter> questConverterProvider) {
    this.questConverterProvider = questConverterProvider;
  }

  public static QuestAttemptConverter_Factory create(
      javax.inject.Provider<QuestConverter> questConverterProvider) {
    return new QuestAttemptConverter_Factory(questConverterProvider);
  }

  public static QuestAttemptConverter newInstance(QuestConverter questConverter) {
    return new QuestAttemptConverter(questConverter);
  }

  @Override
  public QuestAttemptConverter get() {
    return newInstance(questConverterProvider.get());
  }
}
