/*
 * Defines a closed set of box-options entries, each a singleton object carrying an icon drawable
 * and title and subtitle string resource ids. Because the class is sealed, a when over an item can
 * cover every case without an else branch.
 */
package box.options

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.DrawableIds
import app.resources.StringResources

/**
 * Resource ids are fixed per subclass, and equals is not overridden, so two items are equal only
 * when they are the same singleton object.
 */
sealed class BoxOptionsItem(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {

    object ViewPassItem : BoxOptionsItem(
        iconRes = DrawableIds.ic_pass,
        titleRes = StringResources.box_options_viewPass_item_title,
        subtitleRes = StringResources.box_options_viewPass_item_subtitle
    )

    object FindExperienceItem : BoxOptionsItem(
        iconRes = DrawableIds.ic_search_selector,
        titleRes = StringResources.box_options_find_experience_title,
        subtitleRes = StringResources.box_options_find_experience_subtitle
    )

    object FavouritesItem : BoxOptionsItem(
        iconRes = DrawableIds.ic_favourites_more_options,
        titleRes = StringResources.box_options_favourites_item_title,
        subtitleRes = StringResources.box_options_favourite_item_subtitle
    )

    object ExchangeItem : BoxOptionsItem(
        iconRes = DrawableIds.ic_exchange_box_options,
        titleRes = StringResources.box_options_exchange_item_title,
        subtitleRes = StringResources.box_options_exchange_item_subtitle
    )
}
