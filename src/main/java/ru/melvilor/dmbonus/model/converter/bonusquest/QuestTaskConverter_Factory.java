/*
 * Supplies QuestTaskConverter objects, which need no arguments and sit at the bottom of the quest
 * converter chain; create() returns one shared factory, while get() builds a new converter.
 */
package ru.melvilor.dmbonus.model.converter.bonusquest;

public final class QuestTaskConverter_Factory implements javax.inject.Provider {
  public static QuestTaskConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuestTaskConverter newInstance() {
    return new QuestTaskConverter();
  }

  @Override
  public QuestTaskConverter get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final QuestTaskConverter_Factory INSTANCE = new QuestTaskConverter_Factory();

    private InstanceHolder() {}
  }
}
