/*
 * Extension helpers read map coordinates, the full address, the reservable flag and the main image
 * from activity models, and turn a BaseActivity into a positioned BoxActivity.
 */
package app.boxactivity

import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getFullAddress
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getMapCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import java.math.BigDecimal

internal object BoxActivityHelper {

    /**
     * Goes through the partner of the basic info; a null receiver passes a null partner on.
     */
    @JvmStatic
    fun BasicInfo?.toMapCoordinates(): LatLng? = this?.partner.getMapCoordinates()

    /**
     * Reaches the partner through basicInfo, so a null activity or a null basicInfo gives a null
     * partner.
     */
    @JvmStatic
    fun BoxActivity?.fullAddressOf() = this?.basicInfo?.partner.getFullAddress()

    /**
     * Any null along the chain yields false.
     */
    @JvmStatic
    fun BasicInfo?.hasFlagSet() = this?.isReservable ?: false

    /**
     * Null when images is null or has no MAIN entry.
     */
    @JvmStatic
    fun BasicInfo.findMainImage() = this.images?.firstOrNull { it.type == ItemImage.ImageType.MAIN }

    /**
     * Missing coordinates become (0, 0), so BoxActivity always receives coordinates; order is
     * passed through unchanged.
     */
    @JvmStatic
    fun BaseActivity.toBoxActivity(order: Int) =
        BoxActivity(order, id, coordinates ?: Coordinates(BigDecimal.ZERO, BigDecimal.ZERO))
}
