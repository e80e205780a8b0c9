/*
 * Builds LocalRestrictions from each API element's value, in list order.
 */
@file:JvmName("LocalRestrictionsKt")

package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.BaseValueModel
import com.norvino.beneficiary.api.model.ExperienceAvailabilityRestrictions

fun List<BaseValueModel>.toLocalRestrictionsBaseValueModel() =
    LocalRestrictions(map { it.value })

/**
 * Distinct names are needed because both functions extend List, and equal names would clash on the
 * JVM.
 */
fun List<ExperienceAvailabilityRestrictions>.toLocalRestrictionsExperienceAvailabilityRestrictions() =
    LocalRestrictions(map { it.value })
