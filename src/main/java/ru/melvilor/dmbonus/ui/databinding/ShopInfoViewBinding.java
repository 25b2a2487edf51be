/*
 * Gives typed access to the views of the shop information layout, so callers can reach each one
 * without repeating ID lookups. A caller either passes an existing view tree to bind, or calls
 * inflate, which inflates the layout into a given parent and then binds that parent. bind looks up
 * thirty-seven child views by resource ID in a fixed order and builds the object only when every
 * one is found; otherwise it throws with the name of the first missing ID. The instance cannot be
 * changed afterwards: each reference is a final field set once by the private constructor, and
 * getRoot returns the view the lookups ran against.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.addshoptofilterbutton.AddShopToFilterButtonView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;

/**
 * Implements the androidx ViewBinding contract, whose only required method is getRoot. Every other
 * member is a public final view reference, so callers read the fields directly and no setters or
 * lookups are needed after construction. The constructor is private, so instances come only from
 * bind or from inflate, which calls bind.
 */
public final class ShopInfoViewBinding implements ViewBinding {

    /**
     * The view that bind searched, not necessarily a view created from the layout. After inflate
     * it is the parent ViewGroup the caller supplied, because inflate passes that parent to bind
     * rather than a freshly inflated root.
     */
    @NonNull
    private final View rootView;

    /**
     * The first of thirty-seven view fields. Each one holds the view whose ID bind looked up for
     * it, cast to the declared type. None can be null here, because bind returns nothing until
     * every lookup has succeeded.
     */
    @NonNull
    public final ButtonItemView shopInfoAddToFavoriteShops;

    @NonNull
    public final AddShopToFilterButtonView shopInfoAddToFilter;

    @NonNull
    public final DmTextView shopInfoAddress;

    @NonNull
    public final ImageView shopInfoAvailabilityLevel;

    @NonNull
    public final ImageView shopInfoAvailabilityLevelQuestion;

    @NonNull
    public final DmTextView shopInfoAvailabilityPickUpTime;

    @NonNull
    public final DmTextView shopInfoAvailabilityPrice;

    @NonNull
    public final DmTextView shopInfoBuyNowAddress;

    @NonNull
    public final DmTextView shopInfoBuyNowAddressTitle;

    @NonNull
    public final LabelItemView shopInfoBuyNowAvailability;

    @NonNull
    public final DmTextView shopInfoBuyNowDescription;

    @NonNull
    public final DmTextView shopInfoBuyNowDescriptionTitle;

    @NonNull
    public final DmTextView shopInfoBuyNowPickupPrice;

    @NonNull
    public final DmTextView shopInfoBuyNowPickupTitle;

    @NonNull
    public final LabelItemView shopInfoBuyNowPickupToday;

    @NonNull
    public final ImageView shopInfoContactlessIssueImage;

    @NonNull
    public final DmTextView shopInfoContactlessIssueTitle;

    @NonNull
    public final DmTextView shopInfoDescription;

    @NonNull
    public final DmTextView shopInfoDescriptionTitle;

    @NonNull
    public final DmTextView shopInfoDistance;

    @NonNull
    public final ImageView shopInfoFavoriteImageView;

    @NonNull
    public final DmTextView shopInfoFavoriteTextView;

    @NonNull
    public final LinearLayout shopInfoInfoBlocksContainer;

    /**
     * Typed as the Yandex MapKit MapView, so the layout must declare that class under this ID or
     * the cast in bind fails. This binding only stores the reference and calls no MapView method,
     * so any map lifecycle handling must happen in the caller.
     */
    @NonNull
    public final MapView shopInfoMap;

    /**
     * Declared as a plain View, so bind stores whatever view carries this ID without a cast. Any
     * view subclass is accepted here, unlike the other fields.
     */
    @NonNull
    public final View shopInfoMapTouchInterceptor;

    @NonNull
    public final LinearLayout shopInfoMetroContainer;

    @NonNull
    public final LinearLayout shopInfoMetroContainerBuyNow;

    @NonNull
    public final DmTextView shopInfoNavigateView;

    @NonNull
    public final ButtonItemView shopInfoNavigator;

    @NonNull
    public final ImageView shopInfoQrAccessImage;

    @NonNull
    public final DmTextView shopInfoQrAccessTitle;

    /**
     * Only the RecyclerView reference is exposed here. No adapter or layout manager is set in this
     * class, so the code that owns the binding must attach them before the list can show any
     * items.
     */
    @NonNull
    public final RecyclerView shopInfoServices;

    /**
     * Declared as a ConstraintLayout, so changing the layout element for this ID to another
     * container type would make the cast in bind throw at run time instead of failing at compile
     * time.
     */
    @NonNull
    public final ConstraintLayout shopInfoStoreContainer;

    /**
     * Declared as a NestedScrollView. Like every field it is found by searching below the root
     * view, so it is a descendant of getRoot and never the root itself.
     */
    @NonNull
    public final NestedScrollView shopInfoStoreScrollView;

    @NonNull
    public final DmTextView shopInfoStoreType;

    @NonNull
    public final DmTextView shopInfoTitle;

    @NonNull
    public final DmTextView shopInfoWorkingHours;

    /**
     * Takes the root first and then the thirty-seven views, in the same order bind passes them.
     * Many parameters share a type, such as the many DmTextView ones, so swapping two of them in
     * either place would still compile and would silently bind one field to another view.
     */
    private ShopInfoViewBinding(
        @NonNull final View rootView,
        @NonNull final ButtonItemView shopInfoAddToFavoriteShops,
        @NonNull final AddShopToFilterButtonView shopInfoAddToFilter,
        @NonNull final DmTextView shopInfoAddress,
        @NonNull final ImageView shopInfoAvailabilityLevel,
        @NonNull final ImageView shopInfoAvailabilityLevelQuestion,
        @NonNull final DmTextView shopInfoAvailabilityPickUpTime,
        @NonNull final DmTextView shopInfoAvailabilityPrice,
        @NonNull final DmTextView shopInfoBuyNowAddress,
        @NonNull final DmTextView shopInfoBuyNowAddressTitle,
        @NonNull final LabelItemView shopInfoBuyNowAvailability,
        @NonNull final DmTextView shopInfoBuyNowDescription,
        @NonNull final DmTextView shopInfoBuyNowDescriptionTitle,
        @NonNull final DmTextView shopInfoBuyNowPickupPrice,
        @NonNull final DmTextView shopInfoBuyNowPickupTitle,
        @NonNull final LabelItemView shopInfoBuyNowPickupToday,
        @NonNull final ImageView shopInfoContactlessIssueImage,
        @NonNull final DmTextView shopInfoContactlessIssueTitle,
        @NonNull final DmTextView shopInfoDescription,
        @NonNull final DmTextView shopInfoDescriptionTitle,
        @NonNull final DmTextView shopInfoDistance,
        @NonNull final ImageView shopInfoFavoriteImageView,
        @NonNull final DmTextView shopInfoFavoriteTextView,
        @NonNull final LinearLayout shopInfoInfoBlocksContainer,
        @NonNull final MapView shopInfoMap,
        @NonNull final View shopInfoMapTouchInterceptor,
        @NonNull final LinearLayout shopInfoMetroContainer,
        @NonNull final LinearLayout shopInfoMetroContainerBuyNow,
        @NonNull final DmTextView shopInfoNavigateView,
        @NonNull final ButtonItemView shopInfoNavigator,
        @NonNull final ImageView shopInfoQrAccessImage,
        @NonNull final DmTextView shopInfoQrAccessTitle,
        @NonNull final RecyclerView shopInfoServices,
        @NonNull final ConstraintLayout shopInfoStoreContainer,
        @NonNull final NestedScrollView shopInfoStoreScrollView,
        @NonNull final DmTextView shopInfoStoreType,
        @NonNull final DmTextView shopInfoTitle,
        @NonNull final DmTextView shopInfoWorkingHours
    ) {
        // Plain assignments with no checks. The NonNull guarantee on every field depends on bind
        // calling this constructor only after each lookup has returned a non-null view.
        this.rootView = rootView;
        this.shopInfoAddToFavoriteShops = shopInfoAddToFavoriteShops;
        this.shopInfoAddToFilter = shopInfoAddToFilter;
        this.shopInfoAddress = shopInfoAddress;
        this.shopInfoAvailabilityLevel = shopInfoAvailabilityLevel;
        this.shopInfoAvailabilityLevelQuestion = shopInfoAvailabilityLevelQuestion;
        this.shopInfoAvailabilityPickUpTime = shopInfoAvailabilityPickUpTime;
        this.shopInfoAvailabilityPrice = shopInfoAvailabilityPrice;
        this.shopInfoBuyNowAddress = shopInfoBuyNowAddress;
        this.shopInfoBuyNowAddressTitle = shopInfoBuyNowAddressTitle;
        this.shopInfoBuyNowAvailability = shopInfoBuyNowAvailability;
        this.shopInfoBuyNowDescription = shopInfoBuyNowDescription;
        this.shopInfoBuyNowDescriptionTitle = shopInfoBuyNowDescriptionTitle;
        this.shopInfoBuyNowPickupPrice = shopInfoBuyNowPickupPrice;
        this.shopInfoBuyNowPickupTitle = shopInfoBuyNowPickupTitle;
        this.shopInfoBuyNowPickupToday = shopInfoBuyNowPickupToday;
        this.shopInfoContactlessIssueImage = shopInfoContactlessIssueImage;
        this.shopInfoContactlessIssueTitle = shopInfoContactlessIssueTitle;
        this.shopInfoDescription = shopInfoDescription;
        this.shopInfoDescriptionTitle = shopInfoDescriptionTitle;
        this.shopInfoDistance = shopInfoDistance;
        this.shopInfoFavoriteImageView = shopInfoFavoriteImageView;
        this.shopInfoFavoriteTextView = shopInfoFavoriteTextView;
        this.shopInfoInfoBlocksContainer = shopInfoInfoBlocksContainer;
        this.shopInfoMap = shopInfoMap;
        this.shopInfoMapTouchInterceptor = shopInfoMapTouchInterceptor;
        this.shopInfoMetroContainer = shopInfoMetroContainer;
        this.shopInfoMetroContainerBuyNow = shopInfoMetroContainerBuyNow;
        this.shopInfoNavigateView = shopInfoNavigateView;
        this.shopInfoNavigator = shopInfoNavigator;
        this.shopInfoQrAccessImage = shopInfoQrAccessImage;
        this.shopInfoQrAccessTitle = shopInfoQrAccessTitle;
        this.shopInfoServices = shopInfoServices;
        this.shopInfoStoreContainer = shopInfoStoreContainer;
        this.shopInfoStoreScrollView = shopInfoStoreScrollView;
        this.shopInfoStoreType = shopInfoStoreType;
        this.shopInfoTitle = shopInfoTitle;
        this.shopInfoWorkingHours = shopInfoWorkingHours;
    }

    /**
     * Part of the ViewBinding contract. It returns the stored root unchanged, so for an instance
     * made by inflate it is the caller's own parent, and adding or removing this result affects
     * the whole parent rather than just the inflated content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Resolves every required child of rootView by ID and returns a binding only if all are
     * present. Each lookup is guarded by an if on its result, so the nested blocks run only while
     * views keep being found. The first null ends the chain, control drops past all the closing
     * braces, and the method throws instead of returning. No partly filled binding is ever
     * produced. A view whose ID matches but whose class does not fit the cast stops the method
     * with a ClassCastException before the null check is reached.
     */
    @NonNull
    public static ShopInfoViewBinding bind(@NonNull final View rootView) {
        // i always holds the ID of the lookup in progress. It is reassigned just before each
        // search, so when a lookup fails and control falls through to the throw, i still names the
        // view that was not found and the error message can report that exact resource.
        int i = R.id.shop_info_add_to_favorite_shops;
        // ViewBindings.findChildViewById searches the views below rootView for this ID. The cast
        // must match the layout's declared class: a view that has the ID but is not a
        // ButtonItemView throws ClassCastException here rather than producing the
        // NullPointerException below.
        ButtonItemView _shopInfoAddToFavoriteShops = (ButtonItemView) ViewBindings.findChildViewById(rootView, i);
        // Only a non-null result lets the chain go on to the next ID. Because the checks are
        // nested rather than sequential, a maintainer adding a new required view has to put its
        // lookup inside the innermost block and add its argument to the constructor call, or it
        // will either be skipped or never be checked.
        if (_shopInfoAddToFavoriteShops != null) {
            i = R.id.shop_info_add_to_filter;
            // Uses a custom view class from the ui package, so the layout element under this ID
            // must be that class or a subclass for the cast to succeed.
            AddShopToFilterButtonView shopInfoAddToFilter = (AddShopToFilterButtonView) ViewBindings.findChildViewById(rootView, i);
            if (shopInfoAddToFilter != null) {
                i = R.id.shop_info_address;
                DmTextView shopInfoAddress = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                if (shopInfoAddress != null) {
                    i = R.id.shop_info_availability_level;
                    ImageView shopInfoAvailabilityLevel = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (shopInfoAvailabilityLevel != null) {
                        i = R.id.shop_info_availability_level_question;
                        ImageView shopInfoAvailabilityLevelQuestion = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (shopInfoAvailabilityLevelQuestion != null) {
                            i = R.id.shop_info_availability_pick_up_time;
                            DmTextView shopInfoAvailabilityPickUpTime = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                            if (shopInfoAvailabilityPickUpTime != null) {
                                i = R.id.shop_info_availability_price;
                                DmTextView shopInfoAvailabilityPrice = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                if (shopInfoAvailabilityPrice != null) {
                                    i = R.id.shop_info_buy_now_address;
                                    DmTextView shopInfoBuyNowAddress = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (shopInfoBuyNowAddress != null) {
                                        i = R.id.shop_info_buy_now_address_title;
                                        DmTextView shopInfoBuyNowAddressTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (shopInfoBuyNowAddressTitle != null) {
                                            i = R.id.shop_info_buy_now_availability;
                                            // LabelItemView comes from the uikit module. As with
                                            // the other casts, if the ID is present but bound to a
                                            // different class, the method ends with
                                            // ClassCastException and never reaches the
                                            // missing-view message.
                                            LabelItemView shopInfoBuyNowAvailability = (LabelItemView) ViewBindings.findChildViewById(rootView, i);
                                            if (shopInfoBuyNowAvailability != null) {
                                                i = R.id.shop_info_buy_now_description;
                                                DmTextView shopInfoBuyNowDescription = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                if (shopInfoBuyNowDescription != null) {
                                                    i = R.id.shop_info_buy_now_description_title;
                                                    DmTextView shopInfoBuyNowDescriptionTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (shopInfoBuyNowDescriptionTitle != null) {
                                                        i = R.id.shop_info_buy_now_pickup_price;
                                                        DmTextView shopInfoBuyNowPickupPrice = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (shopInfoBuyNowPickupPrice != null) {
                                                            i = R.id.shop_info_buy_now_pickup_title;
                                                            DmTextView shopInfoBuyNowPickupTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (shopInfoBuyNowPickupTitle != null) {
                                                                i = R.id.shop_info_buy_now_pickup_today;
                                                                LabelItemView shopInfoBuyNowPickupToday = (LabelItemView) ViewBindings.findChildViewById(rootView, i);
                                                                if (shopInfoBuyNowPickupToday != null) {
                                                                    i = R.id.shop_info_contactless_issue_image;
                                                                    ImageView shopInfoContactlessIssueImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (shopInfoContactlessIssueImage != null) {
                                                                        i = R.id.shop_info_contactless_issue_title;
                                                                        DmTextView shopInfoContactlessIssueTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (shopInfoContactlessIssueTitle != null) {
                                                                            i = R.id.shop_info_description;
                                                                            DmTextView shopInfoDescription = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (shopInfoDescription != null) {
                                                                                i = R.id.shop_info_description_title;
                                                                                DmTextView shopInfoDescriptionTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (shopInfoDescriptionTitle != null) {
                                                                                    i = R.id.shop_info_distance;
                                                                                    DmTextView shopInfoDistance = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (shopInfoDistance != null) {
                                                                                        i = R.id.shop_info_favorite_image_view;
                                                                                        ImageView shopInfoFavoriteImageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (shopInfoFavoriteImageView != null) {
                                                                                            i = R.id.shop_info_favorite_text_view;
                                                                                            DmTextView shopInfoFavoriteTextView = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (shopInfoFavoriteTextView != null) {
                                                                                                i = R.id.shop_info_info_blocks_container;
                                                                                                LinearLayout shopInfoInfoBlocksContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (shopInfoInfoBlocksContainer != null) {
                                                                                                    i = R.id.shop_info_map;
                                                                                                    // Lookup order decides which ID the error reports
                                                                                                    // when several are missing. If both this ID and a
                                                                                                    // later one such as the working-hours ID are absent,
                                                                                                    // only this one is named, because the chain stops at
                                                                                                    // the first failure.
                                                                                                    MapView shopInfoMap = (MapView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (shopInfoMap != null) {
                                                                                                        i = R.id.shop_info_map_touch_interceptor;
                                                                                                        // The result is stored with no cast because the
                                                                                                        // matching field is a plain View, so this step can
                                                                                                        // only fail on a missing ID and never on the view's
                                                                                                        // type.
                                                                                                        View shopInfoMapTouchInterceptor = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (shopInfoMapTouchInterceptor != null) {
                                                                                                            i = R.id.shop_info_metro_container;
                                                                                                            LinearLayout shopInfoMetroContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (shopInfoMetroContainer != null) {
                                                                                                                i = R.id.shop_info_metro_container_buy_now;
                                                                                                                LinearLayout shopInfoMetroContainerBuyNow = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (shopInfoMetroContainerBuyNow != null) {
                                                                                                                    i = R.id.shop_info_navigate_view;
                                                                                                                    DmTextView shopInfoNavigateView = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (shopInfoNavigateView != null) {
                                                                                                                        i = R.id.shop_info_navigator;
                                                                                                                        ButtonItemView shopInfoNavigator = (ButtonItemView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (shopInfoNavigator != null) {
                                                                                                                            i = R.id.shop_info_qr_access_image;
                                                                                                                            ImageView shopInfoQrAccessImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (shopInfoQrAccessImage != null) {
                                                                                                                                i = R.id.shop_info_qr_access_title;
                                                                                                                                DmTextView shopInfoQrAccessTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (shopInfoQrAccessTitle != null) {
                                                                                                                                    i = R.id.shop_info_services;
                                                                                                                                    // The RecyclerView is found and stored like any
                                                                                                                                    // other view; nothing about its adapter or contents
                                                                                                                                    // is checked, so a found but empty list still counts
                                                                                                                                    // as present.
                                                                                                                                    RecyclerView shopInfoServices = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (shopInfoServices != null) {
                                                                                                                                        i = R.id.shop_info_store_container;
                                                                                                                                        ConstraintLayout shopInfoStoreContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (shopInfoStoreContainer != null) {
                                                                                                                                            i = R.id.shop_info_store_scroll_view;
                                                                                                                                            NestedScrollView shopInfoStoreScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (shopInfoStoreScrollView != null) {
                                                                                                                                                i = R.id.shop_info_store_type;
                                                                                                                                                DmTextView shopInfoStoreType = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (shopInfoStoreType != null) {
                                                                                                                                                    i = R.id.shop_info_title;
                                                                                                                                                    DmTextView shopInfoTitle = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (shopInfoTitle != null) {
                                                                                                                                                        i = R.id.shop_info_working_hours;
                                                                                                                                                        // Last lookup in the chain. Reaching its if means
                                                                                                                                                        // the thirty-six earlier views were all found, so a
                                                                                                                                                        // null here reports the working-hours ID as the only
                                                                                                                                                        // missing view.
                                                                                                                                                        DmTextView shopInfoWorkingHours = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (shopInfoWorkingHours != null) {
                                                                                                                                                            // Reached only when all thirty-seven lookups
                                                                                                                                                            // succeeded. The arguments follow the constructor's
                                                                                                                                                            // parameter order exactly, and rootView is passed
                                                                                                                                                            // through as the binding's root, which is why
                                                                                                                                                            // getRoot after inflate returns the caller's parent.
                                                                                                                                                            return new ShopInfoViewBinding(rootView, _shopInfoAddToFavoriteShops, shopInfoAddToFilter, shopInfoAddress, shopInfoAvailabilityLevel, shopInfoAvailabilityLevelQuestion, shopInfoAvailabilityPickUpTime, shopInfoAvailabilityPrice, shopInfoBuyNowAddress, shopInfoBuyNowAddressTitle, shopInfoBuyNowAvailability, shopInfoBuyNowDescription, shopInfoBuyNowDescriptionTitle, shopInfoBuyNowPickupPrice, shopInfoBuyNowPickupTitle, shopInfoBuyNowPickupToday, shopInfoContactlessIssueImage, shopInfoContactlessIssueTitle, shopInfoDescription, shopInfoDescriptionTitle, shopInfoDistance, shopInfoFavoriteImageView, shopInfoFavoriteTextView, shopInfoInfoBlocksContainer, shopInfoMap, shopInfoMapTouchInterceptor, shopInfoMetroContainer, shopInfoMetroContainerBuyNow, shopInfoNavigateView, shopInfoNavigator, shopInfoQrAccessImage, shopInfoQrAccessTitle, shopInfoServices, shopInfoStoreContainer, shopInfoStoreScrollView, shopInfoStoreType, shopInfoTitle, shopInfoWorkingHours);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when some lookup returned null. For example, if the first two views are found
        // but the address view is missing, i was last set to the address ID before the failing
        // search, so getResourceName turns that ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // A NullPointerException is thrown instead of returning null, so callers never need a null
        // check on the result of bind or inflate. Any caller that wants to tolerate a layout
        // without these views has to catch this exception itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the shop information layout straight into parent and binds the result. Unlike
     * inflate methods that return a separate root, this one has no attach flag: the views always
     * end up inside parent, and the returned binding's root is parent itself.
     */
    @NonNull
    public static ShopInfoViewBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so this explicit check gives an
        // immediate, labelled exception for a null parent instead of a failure deeper inside the
        // inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent because a
        // non-null root is given. Its return value is ignored, since the same ViewGroup is already
        // held as parent. Calling this method twice on one parent inflates and attaches the layout
        // twice.
        inflater.inflate(R.layout.shop_info_view, parent);
        // The lookups run against the whole parent, not just the newly added views. If parent
        // already held other views using the same IDs, the searches could find those first, so a
        // parent that contains only this layout's views avoids binding the wrong views.
        return bind(parent);
    }
}
