package app.lookup

import cv.m_2

/**
 * Shared contract: a list of entities in, a list of Long ids out, wrapped in m_2.
 */
interface IdLookup<T> {
    fun findIds(items: List<T>): m_2<List<Long>>
}
