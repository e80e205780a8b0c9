package app.voucher2

import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates

/**
 * Returns null unless both latitude and longitude are present.
 */
fun Coordinates?.toLatLng() =
  this?.run { if (latitude != null && longitude != null) LatLng(latitude!!.toDouble(), longitude!!.toDouble()) else null }
