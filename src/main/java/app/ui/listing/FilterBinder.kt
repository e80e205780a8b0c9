/*
 * Fills the left and right slots of a product filter bar from a FilterOption each. It dispatches
 * on the option's variant to a per-side binder. Filter options also set a count badge before
 * delegating to the icon-button binder. Sort and Map go straight to it. Each slot gets its label,
 * background, icon and click action, and the side decides which background field is used.
 */
package app.ui.listing

import android.content.Context
import androidx.core.content.ContextCompat
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import databinding.ProductFilterLayoutBinding

fun ProductFilterLayoutBinding.bindFilters(
    context: Context,
    typeFilterLeft: FilterOption,
    actionFilterLeft: () -> Unit,
    typeFilterRight: FilterOption,
    actionFilterRight: () -> Unit
) {
    // The left slot only accepts Filter or Sort; passing a Map throws IllegalArgumentException
    // before anything is bound on the left.
    when (typeFilterLeft) {
        is FilterOption.Filter -> bindLeftFilterItem(context, this, typeFilterLeft, actionFilterLeft)
        is FilterOption.Map -> throw IllegalArgumentException("Filter map is not allowed on left side")
        is FilterOption.Sort -> bindLeftIconButton(
            context = context,
            binding = this,
            action = actionFilterLeft,
            text = typeFilterLeft.label,
            backgroundRes = typeFilterLeft.backgroundLeft,
            iconRes = typeFilterLeft.icon,
            visible = typeFilterLeft.showIcon
        )
    }

    // Every variant is allowed on the right. Map has a single background, while Filter and Sort
    // supply their right-side background.
    when (typeFilterRight) {
        is FilterOption.Filter -> bindRightFilterItem(context, this, typeFilterRight, actionFilterRight)
        is FilterOption.Map -> bindRightIconButton(
            context = context,
            binding = this,
            action = actionFilterRight,
            text = typeFilterRight.label,
            backgroundRes = typeFilterRight.background,
            iconRes = typeFilterRight.icon,
            visible = typeFilterRight.showIcon
        )

        is FilterOption.Sort -> bindRightIconButton(
            context = context,
            binding = this,
            action = actionFilterRight,
            text = typeFilterRight.label,
            backgroundRes = typeFilterRight.backgroundRight,
            iconRes = typeFilterRight.icon,
            visible = typeFilterRight.showIcon
        )
    }
}

private fun bindLeftFilterItem(
    context: Context,
    binding: ProductFilterLayoutBinding,
    filter: FilterOption.Filter,
    action: () -> Unit
) {
    // The count text is emptied when hidden, so a reused binding does not keep an old count.
    binding.leftCount.text = if (filter.showCount) filter.count else ""
    binding.leftCount.setGoneUnless(filter.showCount)

    bindLeftIconButton(
        context = context,
        binding = binding,
        action = action,
        text = filter.label,
        backgroundRes = filter.backgroundLeft,
        iconRes = filter.icon,
        visible = filter.showIcon
    )
}

private fun bindRightFilterItem(
    context: Context,
    binding: ProductFilterLayoutBinding,
    filter: FilterOption.Filter,
    action: () -> Unit
) {
    // Mirrors the left badge logic on the right count view.
    binding.rightCount.text = if (filter.showCount) filter.count else ""
    binding.rightCount.setGoneUnless(filter.showCount)

    bindRightIconButton(
        context = context,
        binding = binding,
        action = action,
        text = filter.label,
        backgroundRes = filter.backgroundRight,
        iconRes = filter.icon,
        visible = filter.showIcon
    )
}

/**
 * Binds one left slot. The icon drawable is loaded from iconRes even when visible is false, so
 * iconRes must be a valid drawable id either way. The click listener replaces any listener set by
 * an earlier bind.
 */
private fun bindLeftIconButton(
    context: Context,
    binding: ProductFilterLayoutBinding,
    action: () -> Unit,
    text: String,
    backgroundRes: Int,
    iconRes: Int,
    visible: Boolean
) {
    with(binding) {
        leftText.text = text
        leftButton.setBackgroundResource(backgroundRes)
        leftIcon.setGoneUnless(visible)
        leftIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        leftButton.setOnClickListener { action() }
    }
}

/**
 * Right-side counterpart of bindLeftIconButton, writing to the right text, button and icon views
 * with the same rules.
 */
private fun bindRightIconButton(
    context: Context,
    binding: ProductFilterLayoutBinding,
    action: () -> Unit,
    text: String,
    backgroundRes: Int,
    iconRes: Int,
    visible: Boolean
) {
    with(binding) {
        rightText.text = text
        rightButton.setBackgroundResource(backgroundRes)
        rightIcon.setGoneUnless(visible)
        rightIcon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        rightButton.setOnClickListener { action() }
    }
}
