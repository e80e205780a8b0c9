package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

/**
 * Details of a box of one of the special product types (the remote list of special box types): shown and booked
 * like a web-booked stay box.
 */
class SpecialProductsBoxDetailsActivity : StayBoxDetailsActivity()
