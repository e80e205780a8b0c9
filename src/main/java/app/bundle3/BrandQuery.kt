/*
 * Adds a String extension that hands a single brand mapping to replacePlaceholdersIgnoreCase.
 */
package app.bundle3

import app.util.replacePlaceholdersIgnoreCase

fun String.withBrand(): String = replacePlaceholdersIgnoreCase("brand" to "SampleBrand")
