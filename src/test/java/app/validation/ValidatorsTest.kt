/*
 * Checks validators built from a Locale through test(String). PostcodeValidator and
 * CountryNumberValidator pick their rule from the locale's country, and ProvinceValidator checks
 * only for Italy. LengthValidator bounds the length of the trimmed text.
 */
package app.validation

import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorsTest {

    @Test
    fun postcodeFollowsTheCountryRuleAndElseOnlyNeedsText() {
        val belgium = PostcodeValidator(Locale("fr", "BE"))
        // The surrounding spaces are trimmed away and letters after the four digits are accepted.
        // Three digits fail.
        assertTrue(belgium.test(" 1000 ab "))
        assertFalse(belgium.test("100"))
        // Four digits don't meet the Swedish rule.
        assertFalse(PostcodeValidator(Locale("sv", "SE")).test("1234"))

        val italy = PostcodeValidator(Locale.ITALY)
        // A country without its own postcode rule accepts any non-blank text.
        assertTrue(italy.test("anything"))
        // the harmless mistake the form checks for: an empty field
        assertFalse(italy.test("   "))
    }

    @Test
    fun provinceIsCheckedForItalyOnly() {
        assertTrue(ProvinceValidator(Locale.ITALY).test("MI"))
        assertFalse(ProvinceValidator(Locale.ITALY).test("XX"))
        // A locale with only the country IT still triggers the Italian check, and lowercase "mi"
        // is refused.
        assertFalse(ProvinceValidator(Locale("", "IT")).test("mi"))
        // Outside Italy, any text passes.
        assertTrue(ProvinceValidator(Locale.FRANCE).test("XX"))
    }

    @Test
    fun lengthCountsTrimmedTextWithinTheBounds() {
        // Two spaces on each side are trimmed, leaving four characters, and the upper bound 4 is
        // inclusive.
        assertTrue(LengthValidator(2, 4).test("  abcd  "))
        assertFalse(LengthValidator(2, 4).test("abcde"))
        // A single space trims to zero characters, below the minimum of one.
        assertFalse(LengthValidator(1).test(" "))
    }

    @Test
    fun phoneNumberDigitsDependOnTheCountry() {
        assertTrue(CountryNumberValidator(Locale("nl", "NL")).test("12345678"))
        assertFalse(CountryNumberValidator(Locale.ITALY).test("12345678"))
        // With no locale, ten digits pass and the same number with a space in it fails.
        assertTrue(CountryNumberValidator(null).test("0612345678"))
        assertFalse(CountryNumberValidator(null).test("06 1234567"))
    }
}
