/*
 * Narrows the generic id lookup to UserEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.user.persistency.UserEntity

interface UserIdLookup : IdLookup<UserEntity>
