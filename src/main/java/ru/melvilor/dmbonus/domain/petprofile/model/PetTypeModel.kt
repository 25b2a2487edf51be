/*
 * Maps each pet kind to its PetCodeModel value and to the drawable and color resources that show
 * it. Each constant carries separate background drawables for the selected and unselected states,
 * a full-size image, a mini image, and a stroke color used when it is selected. Because the values
 * are compile-time resource ids, the enum itself needs no context or lookup.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.zoo.R

enum class PetTypeModel(
    val code: PetCodeModel,
    @DrawableRes
    val selectedBgrResId: Int,
    @DrawableRes
    val unselectedBgrResId: Int,
    @DrawableRes
    val imgResId: Int,
    @DrawableRes
    val imgMiniResId: Int,
    @ColorRes
    val selectedStrokeColorResId: Int
) {
    /**
     * These seven constants keep their declaration order as their ordinal and as the order of
     * values(). Reordering them changes both.
     */
    CAT(
        code = PetCodeModel.CAT,
        selectedBgrResId = R.drawable.bg_cat_selected,
        unselectedBgrResId = R.drawable.bg_cat_unselected,
        imgResId = R.drawable.img_cat,
        imgMiniResId = R.drawable.img_mini_cat,
        selectedStrokeColorResId = R.color.cat_selected_stroke
    ),
    /**
     * In every constant, code points to the PetCodeModel constant of the same name, so the mapping
     * between the two enums is one to one.
     */
    DOG(
        code = PetCodeModel.DOG,
        selectedBgrResId = R.drawable.bg_dog_selected,
        unselectedBgrResId = R.drawable.bg_dog_unselected,
        imgResId = R.drawable.img_dog,
        imgMiniResId = R.drawable.img_mini_dog,
        selectedStrokeColorResId = R.color.dog_selected_stroke
    ),
    RODENT(
        code = PetCodeModel.RODENT,
        selectedBgrResId = R.drawable.bg_rodent_selected,
        unselectedBgrResId = R.drawable.bg_rodent_unselected,
        imgResId = R.drawable.img_roden,
        imgMiniResId = R.drawable.img_mini_rodent,
        selectedStrokeColorResId = R.color.rodent_selected_stroke
    ),
    FISH(
        code = PetCodeModel.FISH,
        selectedBgrResId = R.drawable.bg_fish_selected,
        unselectedBgrResId = R.drawable.bg_fish_unselected,
        imgResId = R.drawable.img_fish,
        imgMiniResId = R.drawable.img_mini_fish,
        selectedStrokeColorResId = R.color.fish_selected_stroke
    ),
    BIRD(
        code = PetCodeModel.BIRD,
        selectedBgrResId = R.drawable.bg_bird_selected,
        unselectedBgrResId = R.drawable.bg_bird_unselected,
        imgResId = R.drawable.img_bird,
        imgMiniResId = R.drawable.img_mini_bird,
        selectedStrokeColorResId = R.color.bird_selected_stroke
    ),
    REPTILE(
        code = PetCodeModel.REPTILE,
        selectedBgrResId = R.drawable.bg_reptile_selected,
        unselectedBgrResId = R.drawable.bg_reptile_unselected,
        imgResId = R.drawable.img_reptile,
        imgMiniResId = R.drawable.img_mini_reptile,
        selectedStrokeColorResId = R.color.reptile_selected_stroke
    ),
    OTHER(
        code = PetCodeModel.OTHER,
        selectedBgrResId = R.drawable.bg_other_selected,
        unselectedBgrResId = R.drawable.bg_other_unselected,
        imgResId = R.drawable.img_other,
        imgMiniResId = R.drawable.img_mini_other,
        selectedStrokeColorResId = R.color.other_selected_stroke
    )
}
