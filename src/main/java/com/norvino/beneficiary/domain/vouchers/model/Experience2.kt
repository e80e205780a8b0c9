/*
 * Holds an experience entry that is either a component or a separator, with value equality over
 * id, name and type.
 */
package com.norvino.beneficiary.domain.vouchers.model

class Experience2(
    val id: String?,
    val name: String?,
    val type: ExperienceType,
) {
    enum class ExperienceType {
        COMPONENT,
        SEPARATOR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Experience2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id or name hashes as 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String = "Experience(id=$id, name=$name, type=$type)"
}
