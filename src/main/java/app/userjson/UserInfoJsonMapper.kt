/*
 * Serialises a UserInfo to a JSON string through the shared apiMoshi instance, using an adapter
 * for UserInfo parameterised by UserBillingDetailsInfo.
 */
package app.userjson

import com.norvino.beneficiary.data.user.models.UserBillingDetailsInfo
import com.norvino.beneficiary.data.user.models.UserInfo
import com.squareup.moshi.Types
import moshi.MoshiProvider

class UserInfoJsonMapper {

    fun toJson3(userInfo: UserInfo): String {
        val type = Types.newParameterizedType(UserInfo::class.java, UserBillingDetailsInfo::class.java)
        val adapter = MoshiProvider.apiMoshi.adapter<UserInfo>(type)
        return adapter.toJson(userInfo)
    }

}
