/*
 * Defines the shop screen's four UI states, one carrying loaded shop data.
 */
package buyer.shop

import app.di.UiState
import shop.ShopModel

sealed class ShopState : UiState{
    object Failure : ShopState()
    object Loading : ShopState()
    object Idle : ShopState()
    data class Success(val data: ShopModel): ShopState()
}
