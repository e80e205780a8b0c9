package com.norvino.beneficiary.api.model

/** The price a buyer pays for a product: an amount and its currency, as [Price]. */
typealias BuyerPrice = Price
