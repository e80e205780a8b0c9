package com.norvino.beneficiary.api.model

/** The partner of an activity's details: the same shape as [PartnerDetailsForExperience]. */
typealias PartnerDetails = PartnerDetailsForExperience
