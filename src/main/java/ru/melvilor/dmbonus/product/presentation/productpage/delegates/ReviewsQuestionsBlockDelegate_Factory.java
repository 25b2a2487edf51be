/*
 * Creates ReviewsQuestionsBlockDelegate objects for Dagger from a feedback delegate, two other
 * block delegates of this package and a navigator. The providers are stored once. Each get reads
 * all four and passes the results to newInstance, which calls the delegate's constructor. Every
 * get therefore produces a new delegate, and the nested block delegates come from their own
 * providers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.delegates.ProductPageFeedbackDelegate;

public final class ReviewsQuestionsBlockDelegate_Factory implements Factory<ReviewsQuestionsBlockDelegate> {
  private final Provider<ProductPageFeedbackDelegate> productPageFeedbackDelegateProvider;

  /**
   * The name-and-rating and questions delegates are other block delegates from this same package.
   * They are injected through their own providers rather than built here.
   */
  private final Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegateProvider;

  private final Provider<QuestionsBlockDelegate> questionsBlockDelegateProvider;

  private final Provider<Navigator> navProvider;

  public ReviewsQuestionsBlockDelegate_Factory(
      Provider<ProductPageFeedbackDelegate> productPageFeedbackDelegateProvider,
      Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegateProvider,
      Provider<QuestionsBlockDelegate> questionsBlockDelegateProvider,
      Provider<Navigator> navProvider) {
    this.productPageFeedbackDelegateProvider = productPageFeedbackDelegateProvider;
    this.nameAndRatingBlockDelegateProvider = nameAndRatingBlockDelegateProvider;
    this.questionsBlockDelegateProvider = questionsBlockDelegateProvider;
    this.navProvider = navProvider;
  }

  public static ReviewsQuestionsBlockDelegate_Factory create(
      Provider<ProductPageFeedbackDelegate> productPageFeedbackDelegate,
      Provider<NameAndRatingBlockDelegate> nameAndRatingBlockDelegate,
      Provider<QuestionsBlockDelegate> questionsBlockDelegate, Provider<Navigator> nav) {
    return new ReviewsQuestionsBlockDelegate_Factory(productPageFeedbackDelegate, nameAndRatingBlockDelegate, questionsBlockDelegate, nav);
  }

  /**
   * The arguments are passed by position, so their order must match
   * ReviewsQuestionsBlockDelegate's constructor.
   */
  public static ReviewsQuestionsBlockDelegate newInstance(
      ProductPageFeedbackDelegate productPageFeedbackDelegate,
      NameAndRatingBlockDelegate nameAndRatingBlockDelegate,
      QuestionsBlockDelegate questionsBlockDelegate, Navigator nav) {
    return new ReviewsQuestionsBlockDelegate(productPageFeedbackDelegate, nameAndRatingBlockDelegate, questionsBlockDelegate, nav);
  }

  @Override
  public ReviewsQuestionsBlockDelegate get() {
    return newInstance(productPageFeedbackDelegateProvider.get(), nameAndRatingBlockDelegateProvider.get(), questionsBlockDelegateProvider.get(), navProvider.get());
  }
}
