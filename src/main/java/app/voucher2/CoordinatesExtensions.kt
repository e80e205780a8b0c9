package app.voucher2

import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

/**
 * Returns null unless both latitude and longitude are present.
 */
fun Coordinates?.toLatLng() =
  this?.run { if (latitude != null && longitude != null) LatLng(latitude!!.toDouble(), longitude!!.toDouble()) else null }

/** A partner's position, null unless both latitude and longitude are present. */
fun Partner?.toLatLng() =
  this?.run { if (latitude != null && longitude != null) LatLng(latitude.toDouble(), longitude.toDouble()) else null }
