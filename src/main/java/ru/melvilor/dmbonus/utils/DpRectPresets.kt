package ru.melvilor.dmbonus.utils

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

/** Shared padding presets as [DpRect] values (left, top, right, bottom). */
object DpRectPresets {
    /**
     * Each preset is built once, on first access to DpRectPresets, and every caller shares that
     * instance. DpRect compares by value, so this all-zero rect equals presetRect111 and either
     * can stand in for the other. Editing one leaves the other unchanged.
     */
    val presetRect001: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)
    /** Vertical inset of a horizontal carousel row (suggested brands), as DesignTokens.carouselPadding. */
    val carouselPadding: DpRect = DpRect(0.dp, 8.dp, 0.dp, 8.dp)
    /** The product search's "find goods" text under its suggestions. */
    val searchButtonPadding: DpRect = DpRect(24.dp, 12.dp, 24.dp, 12.dp)
    /** Side inset of the checkout's alternative-delivery segmented control. */
    val segmentedControlPadding: DpRect = DpRect(16.dp, 0.dp, 16.dp, 0.dp)
    /** The checkout's privacy policy text above the order button. */
    val privacyPolicyPadding: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    /** Store filter tags in the row over a map, and the same tags inside its list. */
    val specialTagMargins: DpRect = DpRect(4.dp, 0.dp, 4.dp, 0.dp)
    val additionalTagMargins: DpRect = DpRect(0.dp, 4.dp, 8.dp, 4.dp)
    /**
     * Same four values as presetRect050 (16, 8, 16, 8), so the two are equal under ==. Changing
     * one does not move screens that use the other.
     */
    val presetRect002: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val presetRect003: DpRect = DpRect(16.dp, 32.dp, 16.dp, 32.dp)
    val presetRect004: DpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp)
    val presetRect005: DpRect = DpRect(24.dp, 8.dp, 24.dp, 0.dp)
    /**
     * Same values as presetRect098 (0 left, 8 top, 8 right, 8 bottom). The fields are left and
     * right, not start and end, and nothing here swaps them for right-to-left layouts.
     */
    val presetRect006: DpRect = DpRect(0.dp, 8.dp, 8.dp, 8.dp)
    val presetRect007: DpRect = DpRect(24.dp, 0.dp, 24.dp, 8.dp)
    val presetRect008: DpRect = DpRect(24.dp, 0.dp, 24.dp, 0.dp)
    /**
     * Same values as presetRect096: only a 24dp left inset.
     */
    val presetRect009: DpRect = DpRect(24.dp, 0.dp, 0.dp, 0.dp)
    val presetRect010: DpRect = DpRect(24.dp, 16.dp, 24.dp, 24.dp)
    val presetRect011: DpRect = DpRect(24.dp, 16.dp, 24.dp, 32.dp)
    val presetRect012: DpRect = DpRect(24.dp, 16.dp, 24.dp, 8.dp)
    val presetRect013: DpRect = DpRect(24.dp, 16.dp, 24.dp, 0.dp)
    val presetRect014: DpRect = DpRect(24.dp, 16.dp, 24.dp, 16.dp)
    val presetRectField: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val addReceivingMethodButtonMargins: DpRect = DpRect(24.dp, 16.dp, 24.dp, 8.dp)
    val chooseReceivingMethodButtonMargins: DpRect = DpRect(24.dp, 0.dp, 24.dp, 16.dp)
    /**
     * Identical to presetRect016 (24, 12, 24, 12). Keep both in step if the two are meant to
     * match.
     */
    val presetRect015: DpRect = DpRect(24.dp, 12.dp, 24.dp, 12.dp)
    val presetRect016: DpRect = DpRect(24.dp, 12.dp, 24.dp, 12.dp)
    val presetRect017: DpRect = DpRect(16.dp, 0.dp, 16.dp, 32.dp)
    val presetRect018: DpRect = DpRect(16.dp, 24.dp, 16.dp, 0.dp)
    val presetRect019: DpRect = DpRect(16.dp, 8.dp, 16.dp, 24.dp)
    val presetRect020: DpRect = DpRect(16.dp, 24.dp, 16.dp, 8.dp)
    val presetRect021: DpRect = DpRect(24.dp, 32.dp, 24.dp, 24.dp)
    val presetRect022: DpRect = DpRect(24.dp, 24.dp, 24.dp, 0.dp)
    val presetRect023: DpRect = DpRect(24.dp, 20.dp, 24.dp, 8.dp)
    val presetRect024: DpRect = DpRect(24.dp, 24.dp, 24.dp, 24.dp)
    val presetRect025: DpRect = DpRect(0.dp, 16.dp, 0.dp, 16.dp)
    val presetRect026: DpRect = DpRect(0.dp, 16.dp, 0.dp, 24.dp)
    val presetRect027: DpRect = DpRect(0.dp, 16.dp, 0.dp, 0.dp)
    val presetRect028: DpRect = DpRect(0.dp, 0.dp, 0.dp, 16.dp)
    val presetRect029: DpRect = DpRect(0.dp, 0.dp, 0.dp, 8.dp)
    val presetRect030: DpRect = DpRect(0.dp, 0.dp, 8.dp, 8.dp)
    val presetRect031: DpRect = DpRect(16.dp, 0.dp, 16.dp, 8.dp)
    val presetRect032: DpRect = DpRect(24.dp, 0.dp, 24.dp, 24.dp)
    val presetRect033: DpRect = DpRect(24.dp, 8.dp, 24.dp, 24.dp)
    val presetRect034: DpRect = DpRect(24.dp, 24.dp, 24.dp, 16.dp)
    val presetRect035: DpRect = DpRect(24.dp, 16.dp, 24.dp, 12.dp)
    val presetRect036: DpRect = DpRect(24.dp, 32.dp, 24.dp, 32.dp)
    val presetRect037: DpRect = DpRect(24.dp, 32.dp, 24.dp, 16.dp)
    val presetRect038: DpRect = DpRect(24.dp, 32.dp, 24.dp, 8.dp)
    val presetRect039: DpRect = DpRect(0.dp, 32.dp, 0.dp, 16.dp)
    val presetRect040: DpRect = DpRect(12.dp, 12.dp, 12.dp, 12.dp)
    val presetRect041: DpRect = DpRect(12.dp, 12.dp, 12.dp, 0.dp)
    val presetRect042: DpRect = DpRect(12.dp, 0.dp, 0.dp, 0.dp)
    val presetRect043: DpRect = DpRect(12.dp, 4.dp, 0.dp, 12.dp)
    /**
     * Differs from presetRect045 only in its top inset (6 vs 8). The right side is 10dp against
     * 8dp on the left.
     */
    val presetRect044: DpRect = DpRect(8.dp, 6.dp, 10.dp, 8.dp)
    val presetRect045: DpRect = DpRect(8.dp, 8.dp, 10.dp, 8.dp)
    val presetRect046: DpRect = DpRect(16.dp, 16.dp, 16.dp, 16.dp)
    /** A card's margins in a list: 16 at the sides, 8 above and below. */
    val presetRectCard: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val presetRect047: DpRect = DpRect(16.dp, 16.dp, 8.dp, 16.dp)
    val presetRect048: DpRect = DpRect(16.dp, 16.dp, 16.dp, 24.dp)
    val presetRect049: DpRect = DpRect(16.dp, 8.dp, 16.dp, 16.dp)
    val presetRect050: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val presetRect051: DpRect = DpRect(16.dp, 12.dp, 16.dp, 12.dp)
    val presetRect052: DpRect = DpRect(16.dp, 0.dp, 16.dp, 12.dp)
    val presetRect053: DpRect = DpRect(16.dp, 4.dp, 16.dp, 16.dp)
    val presetRect054: DpRect = DpRect(6.dp, 6.dp, 6.dp, 6.dp)
    val presetRect055: DpRect = DpRect(16.dp, 16.dp, 16.dp, 0.dp)
    val presetRect056: DpRect = DpRect(8.dp, 16.dp, 8.dp, 0.dp)
    val presetRect057: DpRect = DpRect(8.dp, 16.dp, 8.dp, 8.dp)
    val presetRect058: DpRect = DpRect(8.dp, 14.dp, 8.dp, 14.dp)
    val presetRect059: DpRect = DpRect(16.dp, 8.dp, 16.dp, 0.dp)
    val presetRect060: DpRect = DpRect(24.dp, 8.dp, 16.dp, 0.dp)
    val presetRect061: DpRect = DpRect(24.dp, 8.dp, 16.dp, 16.dp)
    val presetRect062: DpRect = DpRect(16.dp, 4.dp, 16.dp, 0.dp)
    val presetRect063: DpRect = DpRect(16.dp, 4.dp, 16.dp, 24.dp)
    val presetRect064: DpRect = DpRect(0.dp, 40.dp, 0.dp, 24.dp)
    val presetRect065: DpRect = DpRect(16.dp, 24.dp, 16.dp, 16.dp)
    val presetRect066: DpRect = DpRect(16.dp, 24.dp, 16.dp, 24.dp)
    val presetRect067: DpRect = DpRect(16.dp, 24.dp, 16.dp, 32.dp)
    val presetRect068: DpRect = DpRect(16.dp, 0.dp, 16.dp, 0.dp)
    val presetRect069: DpRect = DpRect(16.dp, 0.dp, 16.dp, 4.dp)
    val presetRect070: DpRect = DpRect(16.dp, 0.dp, 0.dp, 0.dp)
    val presetRect071: DpRect = DpRect(16.dp, 0.dp, 8.dp, 0.dp)
    val presetRect072: DpRect = DpRect(16.dp, 2.dp, 16.dp, 2.dp)
    val presetRect073: DpRect = DpRect(16.dp, 0.dp, 16.dp, 16.dp)
    val presetRect074: DpRect = DpRect(24.dp, 0.dp, 24.dp, 16.dp)
    val presetRect075: DpRect = DpRect(16.dp, 0.dp, 16.dp, 24.dp)
    val presetRect076: DpRect = DpRect(24.dp, 8.dp, 24.dp, 16.dp)
    val presetRect077: DpRect = DpRect(0.dp, 8.dp, 0.dp, 16.dp)
    val presetRect078: DpRect = DpRect(4.dp, 4.dp, 4.dp, 4.dp)
    val presetRect079: DpRect = DpRect(8.dp, 4.dp, 4.dp, 4.dp)
    val presetRect080: DpRect = DpRect(8.dp, 0.dp, 8.dp, 0.dp)
    val presetRect081: DpRect = DpRect(6.dp, 0.dp, 6.dp, 0.dp)
    val presetRect082: DpRect = DpRect(0.dp, 0.dp, 4.dp, 0.dp)
    val presetRect083: DpRect = DpRect(4.dp, 0.dp, 0.dp, 0.dp)
    val presetRect084: DpRect = DpRect(8.dp, 0.dp, 4.dp, 0.dp)
    val presetRect085: DpRect = DpRect(4.dp, 0.dp, 8.dp, 0.dp)
    val presetRect086: DpRect = DpRect(8.dp, 8.dp, 4.dp, 0.dp)
    val presetRect087: DpRect = DpRect(4.dp, 8.dp, 8.dp, 0.dp)
    val presetRect088: DpRect = DpRect(4.dp, 8.dp, 0.dp, 0.dp)
    val presetRect089: DpRect = DpRect(4.dp, 8.dp, 4.dp, 8.dp)
    val presetRect090: DpRect = DpRect(8.dp, 0.dp, 8.dp, 8.dp)
    val presetRect091: DpRect = DpRect(8.dp, 0.dp, 0.dp, 0.dp)
    val presetRect092: DpRect = DpRect(8.dp, 16.dp, 8.dp, 16.dp)
    val presetRect093: DpRect = DpRect(4.dp, 0.dp, 4.dp, 0.dp)
    val presetRect094: DpRect = DpRect(4.dp, 2.dp, 4.dp, 2.dp)
    val presetRect095: DpRect = DpRect(4.dp, 4.dp, 8.dp, 4.dp)
    val presetRect096: DpRect = DpRect(24.dp, 0.dp, 0.dp, 0.dp)
    val presetRect097: DpRect = DpRect(0.dp, 8.dp, 0.dp, 8.dp)
    val presetRect098: DpRect = DpRect(0.dp, 8.dp, 8.dp, 8.dp)
    val presetRect099: DpRect = DpRect(16.dp, 4.dp, 16.dp, 4.dp)
    val presetRect100: DpRect = DpRect(8.dp, 8.dp, 8.dp, 0.dp)
    val presetRect101: DpRect = DpRect(8.dp, 8.dp, 8.dp, 32.dp)
    val presetRect102: DpRect = DpRect(8.dp, 8.dp, 8.dp, 8.dp)
    val presetRect103: DpRect = DpRect(0.dp, 0.dp, 8.dp, 0.dp)
    val presetRect104: DpRect = DpRect(2.dp, 0.dp, 2.dp, 0.dp)
    val presetRect105: DpRect = DpRect(2.dp, 2.dp, 2.dp, 2.dp)
    val presetRect106: DpRect = DpRect(0.dp, 4.dp, 0.dp, 0.dp)
    val presetRect107: DpRect = DpRect(0.dp, 4.dp, 0.dp, 8.dp)
    val presetRect108: DpRect = DpRect(0.dp, 10.dp, 0.dp, 0.dp)
    val presetRect109: DpRect = DpRect(0.dp, 8.dp, 0.dp, 0.dp)
    val presetRect110: DpRect = DpRect(0.dp, 24.dp, 0.dp, 0.dp)
    val presetRect111: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)
    val presetRect112: DpRect = DpRect(0.dp, 8.dp, 4.dp, 0.dp)
    val presetRect113: DpRect = DpRect(0.dp, 2.dp, 0.dp, 2.dp)
    val presetRect114: DpRect = DpRect(8.dp, 4.dp, 8.dp, 4.dp)
    val presetRect115: DpRect = DpRect(8.dp, 4.dp, 8.dp, 8.dp)
    val presetRect116: DpRect = DpRect(8.dp, 8.dp, 8.dp, 4.dp)
    val presetRect117: DpRect = DpRect(24.dp, 16.dp, 0.dp, 0.dp)
    val presetRect118: DpRect = DpRect(0.dp, 12.dp, 0.dp, 12.dp)
    val presetRect119: DpRect = DpRect(0.dp, 12.dp, 0.dp, 24.dp)
    val presetRect120: DpRect = DpRect(8.dp, 0.dp, 8.dp, 4.dp)
    val presetRect121: DpRect = DpRect(24.dp, 4.dp, 24.dp, 0.dp)
    val presetRect122: DpRect = DpRect(24.dp, 4.dp, 8.dp, 4.dp)
    val presetRect123: DpRect = DpRect(0.dp, 0.dp, 0.dp, 4.dp)
    /**
     * Strongly uneven horizontally: 72dp left against 16dp right. Content loses 88dp of width and
     * 42dp of height (10 top plus 32 bottom).
     */
    val presetRect124: DpRect = DpRect(72.dp, 10.dp, 16.dp, 32.dp)
    val presetRect125: DpRect = DpRect(0.dp, 0.dp, 0.dp, 24.dp)
    val presetRect126: DpRect = DpRect(5.dp, 5.dp, 5.dp, 5.dp)
    val presetRect127: DpRect = DpRect(16.dp, 16.dp, 0.dp, 0.dp)
    val presetRect128: DpRect = DpRect(16.dp, 14.dp, 16.dp, 14.dp)
    val presetRect129: DpRect = DpRect(3.dp, 3.dp, 3.dp, 3.dp)
    val presetRect130: DpRect = DpRect(0.dp, 4.dp, 0.dp, 4.dp)
    val presetRect131: DpRect = DpRect(16.dp, 24.dp, 8.dp, 8.dp)
    val presetRect132: DpRect = DpRect(12.dp, 10.dp, 12.dp, 10.dp)
    /**
     * Odd values: 7dp on each side, 1dp top, 0 bottom. Unlike most presets here, the numbers are
     * not multiples of 4.
     */
    val presetRect133: DpRect = DpRect(7.dp, 1.dp, 7.dp, 0.dp)
    val presetRect134: DpRect = DpRect(16.dp, 16.dp, 16.dp, 8.dp)
    val presetRect135: DpRect = DpRect(24.dp, 16.dp, 16.dp, 0.dp)
    val presetRect136: DpRect = DpRect(4.dp, 1.dp, 4.dp, 3.dp)
    val presetRect137: DpRect = DpRect(0.dp, 12.dp, 0.dp, 0.dp)
    /**
     * The right inset is twice the left one (48 vs 24), so the content area sits off-centre to the
     * left. It loses 72dp of width and only 24dp of height.
     */
    val presetRect138: DpRect = DpRect(24.dp, 24.dp, 48.dp, 0.dp)
    /**
     * Same 24/48 horizontal split as presetRect138, but with a 4dp top. The two differ only in
     * their top value.
     */
    val presetRect139: DpRect = DpRect(24.dp, 4.dp, 48.dp, 0.dp)
    val presetRect140: DpRect = DpRect(24.dp, 8.dp, 24.dp, 4.dp)
    val presetRect141: DpRect = DpRect(24.dp, 4.dp, 24.dp, 8.dp)
    val presetRect142: DpRect = DpRect(24.dp, 4.dp, 24.dp, 4.dp)
    /**
     * Takes 92dp of width (46 + 46) and 24dp of height. Inside a 320dp-wide container that leaves
     * 228dp for content.
     */
    val presetRect143: DpRect = DpRect(46.dp, 12.dp, 46.dp, 12.dp)
    /**
     * Bottom-heavy: 48dp below and nothing above, so content sits flush with the top edge.
     */
    val presetRect144: DpRect = DpRect(24.dp, 0.dp, 24.dp, 48.dp)
    val presetRect145: DpRect = DpRect(0.dp, 4.dp, 0.dp, 16.dp)
    val presetRect146: DpRect = DpRect(0.dp, 0.dp, 48.dp, 0.dp)
    val presetRect147: DpRect = DpRect(0.dp, 64.dp, 0.dp, 0.dp)
    val presetRect148: DpRect = DpRect(16.dp, 8.dp, 0.dp, 8.dp)
    val presetRect149: DpRect = DpRect(16.dp, 8.dp, 0.dp, 0.dp)
    val presetRect150: DpRect = DpRect(16.dp, 16.dp, 0.dp, 8.dp)
    val presetRect151: DpRect = DpRect(16.dp, 0.dp, 0.dp, 16.dp)
    val presetRect152: DpRect = DpRect(16.dp, 4.dp, 0.dp, 0.dp)

    /** No padding, as [defaultDpRect]. */
    val defaultRect: DpRect get() = defaultDpRect

    val defaultDpRect: DpRect get() = ru.melvilor.dmbonus.utils.defaultDpRect

    /** A hard goods card's padding until its list sets one: none, as [defaultDpRect]. */
    val defaultDmPadding: DpRect get() = defaultDpRect

    /** No margins, as [defaultDpRect]. */
    val defaultMargins: DpRect get() = defaultDpRect

    /** A list item's usual padding: 16 dp at the sides, 8 dp above and below. */
    val defaultPadding: DpRect get() = presetRect050

    /** A modal header's title block beside its narrow button: the button row already pads it. */
    val buttonKindSimplePaddings: DpRect get() = presetRect001

    /** A modal header's image row: the image spans the header's width. */
    val imageKindContainerPaddings: DpRect get() = presetRect001

    /** A modal header's title block under its image: 16 dp at the sides and above. */
    val imageKindSimplePaddings: DpRect = DpRect(16.dp, 16.dp, 16.dp, 0.dp)

    /** The digital cheques banner in the basket and on the success page. */
    val basketBannerMargin: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val basketBannerPadding: DpRect = DpRect(16.dp, 16.dp, 16.dp, 16.dp)
    val successBannerPadding: DpRect = DpRect(16.dp, 16.dp, 16.dp, 16.dp)

    /** The zoo main page's disabled-push notice above the last order: inside the block's sides. */
    val horizontalPaddingsWithOrder: DpRect = DpRect(16.dp, 0.dp, 16.dp, 0.dp)
    /** The same notice standing alone, as a list item. */
    val horizontalPaddingsNoOrder: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    /** Space under the notice before the order card. */
    val bottomSpacesWithOrder: DpRect = DpRect(0.dp, 0.dp, 0.dp, 8.dp)
    /** Space under the notice that ends the block. */
    val bottomSpacesNoOrder: DpRect = DpRect(0.dp, 0.dp, 0.dp, 16.dp)

    /** A big menu tile's content padding, as wide as its 16 dp corner radius. */
    val tileBigPaddings: DpRect get() = presetRect046
    /** A small menu tile's content padding, as wide as its 12 dp corner radius. */
    val tileSmallPaddings: DpRect get() = presetRect040
    /** A promo card's margins unless its state gives some: none. */
    val presetRectMargins: DpRect get() = defaultDpRect

    /** A promo code card's listing button: 4 dp under the text above it, as the ui demo's card has. */
    val listingButtonMargins: DpRect get() = presetRect106
    /** A promo code card's code row: 16 dp under the text above it, as the ui demo's card has. */
    val promoQrCodeMargins: DpRect get() = presetRect027
    /** A cart promo code card in its row: none, the row's spacing decoration parts them (as the main page's cards). */
    val simplePromoCodeMargins: DpRect get() = presetRect111

    /** A recommendation shelf in its page: 16 dp at the sides, 8 dp above and below. */
    val shelfMargins: DpRect get() = presetRect050
    /** A shelf's product row inside its margins: the row starts at the shelf's edge, 8 dp below its title. */
    val shelfPadding: DpRect get() = presetRect109
    /** An empty shelf keeps no inner space. */
    val emptyShelfPadding: DpRect get() = presetRect111
    /** Text blocks of a dialog or an info sheet. */
    val contentPadding: DpRect get() = presetRect050
    /** An order block's insets: 16 dp at the sides, 8 dp above and below. */
    val blockPaddings: DpRect get() = presetRect050
    /** Inside a notification card: 16 dp all round. */
    val notificationPadding: DpRect get() = presetRect046
    /** A notification card in its list. */
    val notificationMargin: DpRect get() = presetRect050
    /** Inside the pickup notice of an order card in the orders list. */
    val noticeContentPadding: DpRect get() = notificationPadding
    /** The settings' logout row. */
    val logoutPadding: DpRect get() = presetRect066
    /** A title over its text: 16 dp above, 8 dp below. */
    val titleMargins: DpRect get() = presetRect134
    val titleMargin: DpRect get() = titleMargins
    val titlePadding: DpRect get() = titleMargins
    val titleRect: DpRect get() = titleMargins
    /** The sort control in the all-reviews filter row, spaced as the row's tags. */
    val filterRect: DpRect get() = presetRect103
    val tariffTitleRect: DpRect get() = titleMargins
    /** A paragraph under a title: 8 dp below. */
    val textMargins: DpRect get() = presetRect031
    val textMargin: DpRect get() = textMargins
    val textRect: DpRect get() = textMargins
    val tariffTextRect: DpRect get() = textMargins
    val cardTextMargins: DpRect get() = textMargins
    val descriptionPadding: DpRect get() = textMargins
    /** An info sheet's text under its title, the last before its buttons: 16 dp below. */
    val additionalInfoPadding: DpRect get() = presetRect073
    /** A floating button over a list: 16 dp at the sides and below, 8 dp above. */
    val floatingButtonRect: DpRect get() = presetRect049
    /** The battle pass prize screen: its ad label 6 dp in, its title and promocode 16 dp at the sides, its buttons 16 dp around. */
    val adsLabelOffsets: DpRect get() = presetRect054
    val prizeTitlePadding: DpRect get() = presetRect059
    val promocodeTextPadding: DpRect get() = presetRect029
    val promocodePadding: DpRect get() = presetRect050
    val faqBodyPadding: DpRect get() = presetRect027
    val faqItemPadding: DpRect get() = presetRect050
    val bodyTextPadding: DpRect get() = presetRect050
    val closeButtonMargins: DpRect get() = presetRect049
    val emailButtonMargins: DpRect get() = presetRect059
    /** The last paragraph of a sheet: 16 dp below it. */
    val lastParagraphRect: DpRect get() = presetRect073
    /** An info sheet's header image: edge to edge. */
    val imageRect: DpRect get() = presetRect001
    /** A sheet's help block title and the note under a card's schedule. */
    val helperTitleRect: DpRect get() = titleMargins
    val noteRect: DpRect get() = textMargins
    /** A tariff card of an info sheet. */
    val weeksContainerRect: DpRect get() = containerMargin
    val monthsContainerRect: DpRect get() = containerMargin
    /** A rule row of a card: 8 dp below, none below the last. */
    val ruleRect: DpRect get() = textMargins
    val lastRuleRect: DpRect get() = presetRect068
    /** A block of a sheet, its cards or its text field. */
    val containerRect: DpRect get() = presetRect050
    val containerMargin: DpRect get() = presetRect050
    val containerPadding: DpRect get() = presetRect046
    val cardPadding: DpRect get() = presetRect046
    /** A card in a list: 16 dp at the sides, 8 dp above and below. */
    val cardMargin: DpRect get() = containerMargin
    val deliveryInfoPadding: DpRect get() = presetRect046
    val buttonPadding: DpRect get() = presetRect050
    val buttonMargin: DpRect get() = presetRect050
    val textFieldPadding: DpRect get() = presetRect050
    val itemPadding: DpRect get() = presetRect050
    val categoryItemPadding: DpRect get() = presetRect050
    val promoCodePadding: DpRect get() = presetRect050
    val goodsPreviewMargins: DpRect get() = presetRect050
    val goodsPreviewPadding: DpRect get() = presetRect068
    val unavailableBlockPadding: DpRect get() = presetRect068
    /** A header over a list or a sheet: 16 dp at the sides and above. */
    val headerPadding: DpRect get() = presetRect055
    /** The sort row heading the profile's published reviews, placed as a header. */
    val sortItemPadding: DpRect get() = headerPadding
    /** Only the sides: 16 dp. */
    val horizontalPadding: DpRect get() = presetRect068
    /** A full-width item spans the row: no side space. */
    val fullWidthPadding: DpRect get() = presetRect097
    /** No space, as [defaultDpRect]. */
    val noPadding: DpRect get() = defaultDpRect
    val zeroRect: DpRect get() = defaultDpRect
    val p0: DpRect get() = zeroRect
    val presetRectDefault: DpRect get() = defaultDpRect
    /** The delimiter left in place of an empty goods group: none. */
    val emptyGroupDelimiterRect: DpRect get() = defaultDpRect
    /** Page constructor titles: H1 and H2 sit 16 dp in, H2 tighter above. */
    val h1Insets: DpRect get() = presetRect134
    val h2Insets: DpRect get() = presetRect050
    /** Ads titles keep the same insets as the regular ones. */
    val adsH1Insets: DpRect get() = h1Insets
    val adsH2Insets: DpRect get() = h2Insets
    /** A title's insets unless its block gives some: none. */
    val defaultInsets: DpRect get() = defaultDpRect
    /** Goods grid cells: 16 dp at the outer edge, 4 dp toward the neighbour, 0 above (the first row gets 8), 8 below. */
    /** The children list's button container: the Double container's default padding (24 dp in); the current child's sits 16 dp in. */
    val defaultButtonInsets: DpRect get() = presetRect074
    val currentChildButtonInsets: DpRect get() = presetRect073
    val gridFirstColumnPadding: DpRect = DpRect(16.dp, 0.dp, 4.dp, 8.dp)
    val gridMiddleColumnPadding: DpRect = DpRect(4.dp, 0.dp, 4.dp, 8.dp)
    val gridLastColumnPadding: DpRect = DpRect(4.dp, 0.dp, 16.dp, 8.dp)
    /** The order screen's transport company block (16 dp in, 8 dp around) and its track button (12 dp below the tracking number). */
    val transportCompanyInfoRect: DpRect = DpRect(16.dp, 8.dp, 16.dp, 8.dp)
    val trackButtonRect: DpRect = DpRect(0.dp, 12.dp, 0.dp, 0.dp)
    /** The rows of a sheet's option list (the media chooser): 16 dp at the sides, and 16 dp at the list's outer edges. */
    val firstItemRect: DpRect get() = presetRect055
    val middleItemRect: DpRect get() = presetRect068
    val lastItemRect: DpRect get() = presetRect073
}

/** No padding: what an item has unless its state gives one. */
val defaultDpRect: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)

/** A badge's text padding when its single digit fits the badge's fixed width: none. */
val compactTextPadding: DpRect = DpRectPresets.presetRect001

/** The pet button's onboarding tooltip paddings: the tooltip's own default. */
val PRESET_RECT_PETS: DpRect = DpRectPresets.presetRect102

/** The personal data screen's social section: the titles above the linked and the linkable accounts, and each link button. */
val socialTitleMargins: DpRect = DpRect(16.dp, 24.dp, 16.dp, 8.dp)
val socialOtherTitleMargins: DpRect = DpRect(16.dp, 16.dp, 16.dp, 8.dp)
val socialButtonMargins: DpRect = DpRect(16.dp, 0.dp, 16.dp, 8.dp)
