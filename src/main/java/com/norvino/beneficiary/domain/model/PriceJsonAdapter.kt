/*
 * Converts Price to and from JSON through Moshi, handing each field to an adapter fetched once at
 * construction. While reading, a bit mask records which fields appeared. If both appeared, the
 * primary constructor is called. If either is absent, the defaults constructor is called
 * reflectively, so the missing field takes its declared default. That constructor is looked up
 * once and then kept in a volatile field shared by every later call. Writing a non-null Price
 * emits amount and then currencyCode.
 */
package com.norvino.beneficiary.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.math.BigDecimal

class PriceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Price>() {
  /**
   * selectName returns the index in this list, so the when branches below must follow the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currencyCode")

  private val amountAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val currencyCodeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currencyCode")

  /**
   * Volatile, so a constructor cached by one thread is visible to others. If two threads race, the
   * lookup just happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<Price>? = null

  override fun fromJson(reader: JsonReader): Price {
    var amount: BigDecimal? = null
    var currencyCode: String? = null
    // Starts with every bit set. Reading amount clears bit 0 and reading currencyCode clears bit
    // 1, so any bit still set marks a field that needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, because neither property is nullable. Only an absent
        // key falls back to the default.
        0 -> {
          // amount
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // currencyCode
          currencyCode = currencyCodeAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both fields read, only bits 0 and 1 are clear, which is -4. For example, JSON holding
    // only amount leaves mask0 at -2, so the reflective branch runs and currencyCode becomes the
    // empty string.
    return if (mask0 == 0b1111_1111_1111_1111_1111_1111_1111_1100.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Price(
        amount = amount as BigDecimal,
        currencyCode = currencyCode as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Price> = this.constructorRef ?:
          Price::class.java.getDeclaredConstructor(BigDecimal::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          amount,
          currencyCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Price?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("currencyCode")
    currencyCodeAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }

  /**
   * Capacity 27 is the exact length of the result: 21 characters of prefix, 5 for Price and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Price").append(')') }
}
