/*
 * Fixed catalogue of pet kinds, each tying a lower-case code and a plural alias to its strings,
 * drawables and colours, plus two numbers named for onboarding and tiles. Resource ids come from
 * the zoo module's R, except the profile icon, which comes from the uikit R.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as dmR

/**
 * Neither alias nor onboardingBorderColor is unique per entry. onboardingOriginalNumber runs 1 to
 * 7 and tileOriginalNumber 0 to 6, each distinct, but neither follows declaration order. Sorting
 * by onboardingOriginalNumber gives CAT, DOG, RODENT, FISH, BIRD, REPTILE, OTHER.
 */
enum class PetType(
    val value: String,
    val alias: String,
    val shortNameResId: Int,
    val fullMyPetNameResId: Int,
    val iconResId: Int,
    val miniPhoto: Int,
    val onboardingOriginalNumber: Int,
    val onboardingPhoto: Int,
    val onboardingTitle: Int,
    val onboardingActiveColor: Int,
    val onboardingInactiveColor: Int,
    val onboardingBorderColor: Int,
    val tileOriginalNumber: Int,
    val tileTitle: Int,
    val tilePhotoHigh: Int,
    val tilePhoto: Int
) {
    /**
     * Number 1 for both onboarding and tiles. Shares the common_zoo_light1 border colour with
     * OTHER.
     */
    CAT(
        "cat",
        "cats",
        R.string.pets_short_name_cat,
        R.string.pets_full_name_my_cat,
        dmR.drawable.ic_prof_cat,
        R.drawable.img_cat_mini,
        1,
        R.drawable.img_cat_onboarding,
        R.string.pets_onboarding_cat,
        R.color.pet_cat_onboarding_active,
        R.color.pet_cat_onboarding_inactive,
        R.color.common_zoo_light1,
        1,
        R.string.pets_tile_cat,
        R.drawable.img_cat_tile_photo_high,
        R.drawable.img_cat_tile_photo,
    ),
    /**
     * Second for onboarding but, at 6, the highest tile number.
     */
    DOG(
        "dog",
        "dogs",
        R.string.pets_short_name_dog,
        R.string.pets_full_name_my_dog,
        dmR.drawable.ic_prof_dog,
        R.drawable.img_dog_mini,
        2,
        R.drawable.img_dog_onboarding,
        R.string.pets_onboarding_dog,
        R.color.pet_dog_onboarding_active,
        R.color.pet_dog_onboarding_inactive,
        R.color.note_normal,
        6,
        R.string.pets_tile_dog,
        R.drawable.img_dog_tile_photo_high,
        R.drawable.img_dog_tile_photo,
    ),
    /**
     * Shares the nice_light2 border colour with REPTILE.
     */
    RODENT(
        "rodent",
        "rodents",
        R.string.pets_short_name_rodent,
        R.string.pets_full_name_my_rodent,
        dmR.drawable.ic_prof_rodent,
        R.drawable.img_rodent_mini,
        3,
        R.drawable.img_rodent_onboarding,
        R.string.pets_onboarding_rodent,
        R.color.pet_rodent_onboarding_active,
        R.color.pet_rodent_onboarding_inactive,
        R.color.nice_light2,
        2,
        R.string.pets_tile_rodent,
        R.drawable.img_rodent_tile_photo_high,
        R.drawable.img_rodent_tile_photo,
    ),
    /**
     * Shares the alias fish_reptiles with FISH, so a lookup by alias cannot tell the two apart,
     * while value stays distinct.
     */
    REPTILE(
        "reptile",
        "fish_reptiles",
        R.string.pets_short_name_reptile,
        R.string.pets_full_name_my_reptile,
        dmR.drawable.ic_prof_reptile,
        R.drawable.img_reptile_mini,
        6,
        R.drawable.img_reptile_onboarding,
        R.string.pets_onboarding_reptile,
        R.color.pet_reptile_onboarding_active,
        R.color.pet_reptile_onboarding_inactive,
        R.color.nice_light2,
        5,
        R.string.pets_tile_reptile,
        R.drawable.img_reptile_tile_photo_high,
        R.drawable.img_reptile_tile_photo,
    ),
    BIRD(
        "bird",
        "birds",
        R.string.pets_short_name_bird,
        R.string.pets_full_name_my_bird,
        dmR.drawable.ic_prof_bird,
        R.drawable.img_bird_mini,
        5,
        R.drawable.img_bird_onboarding,
        R.string.pets_onboarding_bird,
        R.color.pet_bird_onboarding_active,
        R.color.pet_bird_onboarding_inactive,
        R.color.focus_light2,
        4,
        R.string.pets_tile_bird,
        R.drawable.img_bird_tile_photo_high,
        R.drawable.img_bird_tile_photo,
    ),
    /**
     * Onboarding 4 and tile 3, yet it is declared after BIRD, which has 5 and 4.
     */
    FISH(
        "fish",
        "fish_reptiles",
        R.string.pets_short_name_fish,
        R.string.pets_full_name_my_fish,
        dmR.drawable.ic_prof_fish,
        R.drawable.img_fish_mini,
        4,
        R.drawable.img_fish_onboarding,
        R.string.pets_onboarding_fish,
        R.color.pet_fish_onboarding_active,
        R.color.pet_fish_onboarding_inactive,
        R.color.common_dm_light2,
        3,
        R.string.pets_tile_fish,
        R.drawable.img_fish_tile_photo_high,
        R.drawable.img_fish_tile_photo,
    ),
    /**
     * Lowest tile number, 0, but highest onboarding number, 7. Both tile photos reuse the
     * onboarding drawable instead of separate tile images.
     */
    OTHER(
        "other",
        "other",
        R.string.pets_short_name_other,
        R.string.pets_full_name_my_other,
        dmR.drawable.ic_prof_other,
        R.drawable.img_other_mini,
        7,
        R.drawable.img_other_onboarding,
        R.string.pets_onboarding_other,
        R.color.pet_other_onboarding_active,
        R.color.pet_other_onboarding_inactive,
        R.color.common_zoo_light1,
        0,
        R.string.pets_tile_other,
        R.drawable.img_other_onboarding,
        R.drawable.img_other_onboarding,
    )
}
