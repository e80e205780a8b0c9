/*
 * Describes a voucher search filter (free-text term, name, location and radius) stamped with the
 * time it was made. New filters are usually made with copy, which takes in only the non-null
 * values it is given. equals checks the timestamp but hashCode does not. The companion keeps the
 * newer of two filters using FilterInformationComparator.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import android.location.Location
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterInformation(
  val searchTerm: String? = null,
  val name: String? = null,
  val coordinates: Location? = null,
  val radius: String? = null,
  val timestamp: Long = System.currentTimeMillis()
) : Serializable, Parcelable {
  // Null arguments keep the current values.
  fun copy(
    searchTerm: String? = null,
    name: String? = null,
    coordinates: Location? = null,
    radius: String? = null,
    updateTimestamp: Boolean = false
  ) = FilterInformation(
    searchTerm ?: this.searchTerm,
    name ?: this.name,
    coordinates ?: this.coordinates,
    radius ?: this.radius,
    if (updateTimestamp) {
      // A fresh stamp lets getLatestFilterInformation pick this copy over an older filter.
      System.currentTimeMillis()
    } else {
      this.timestamp
    }
  )

  fun hasSearchTermOrName(): Boolean = !this.searchTerm.isNullOrBlank() ||
    !this.name.isNullOrBlank()

  /**
   * A zero stamp lets two filters with the same fields compare equal, because equals also checks
   * the timestamp.
   */
  fun withNoTimeStamp() = FilterInformation(searchTerm, name, coordinates, radius, 0L)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as FilterInformation

    if (searchTerm != other.searchTerm) return false
    if (name != other.name) return false
    if (coordinates != other.coordinates) return false
    if (radius != other.radius) return false
    return timestamp == other.timestamp
  }

  // The timestamp is left out of the hash.
  override fun hashCode(): Int {
    var result = searchTerm?.hashCode() ?: 0
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (coordinates?.hashCode() ?: 0)
    result = 31 * result + (radius?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "FilterInformation(searchTerm=$searchTerm, name=$name, coordinates=$coordinates, radius=$radius, timestamp=$timestamp)"
  }

  companion object {
    fun getLatestFilterInformation(
      first: FilterInformation,
      second: FilterInformation
    ): FilterInformation {
      val comparison = FilterInformationComparator.compare(first, second)

      // Ties go to second. With first stamped 200 and second 100, first wins; equal stamps return
      // second.
      return if (comparison > 0) first else second
    }
  }
}
