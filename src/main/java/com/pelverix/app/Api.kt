/*
 * Downloads up to 24 products from the WooCommerce Store API on the IO dispatcher and turns each
 * JSON object into a Product with ready-to-show price strings. Network and JSON errors propagate
 * to the caller. The base address comes from the SITE system property, else a default.
 */
package com.pelverix.app

import android.text.Html
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * A getter, so the property is read again on each request.
 */
val SITE: String get() = System.getProperty("SITE") ?: "https://shop.example"
const val PHONE = "910000000000"

/** Fetch product list from the WooCommerce Store API. */
suspend fun fetchProducts(search: String): List<Product> = withContext(Dispatchers.IO) {
    // Blank input adds no filter; otherwise it is URL-encoded, e.g. "red shoe" becomes
    // "&search=red+shoe".
    val q = if (search.isBlank()) "" else "&search=" + URLEncoder.encode(search, "UTF-8")
    val url = URL("$SITE/wp-json/wc/store/v1/products?per_page=24$q")
    val conn = url.openConnection() as HttpURLConnection
    conn.connectTimeout = 15000
    conn.readTimeout = 15000
    try {
        val arr = JSONArray(conn.inputStream.bufferedReader().readText())
        (0 until arr.length()).map { i ->
            val p = arr.getJSONObject(i)
            val prices = p.getJSONObject("prices")
            val minor = prices.optInt("currency_minor_unit", 2)
            val sym = prices.optString("currency_symbol", "₹")
            // Prices arrive as integers in minor units; scale and format without decimals
            fun fmt(raw: String): String {
                val n = raw.toDoubleOrNull() ?: return ""
                // With minor unit 2 and symbol ₹, raw "149900" gives 1499.0 and formats as
                // "₹1,499"; non-numeric raw yields an empty string.
                val v = n / Math.pow(10.0, minor.toDouble())
                return sym + String.format("%,.0f", v)
            }
            val images = p.optJSONArray("images")
            Product(
                id = p.getInt("id"),
                name = Html.fromHtml(p.getString("name"), Html.FROM_HTML_MODE_LEGACY).toString(),
                link = p.getString("permalink"),
                price = fmt(prices.optString("price")),
                regular = fmt(prices.optString("regular_price")).takeIf { it.isNotEmpty() && it != fmt(prices.optString("price")) },
                image = if (images != null && images.length() > 0) images.getJSONObject(0).optString("src") else null
            )
        }
    } finally {
        // Runs even when reading or parsing throws.
        conn.disconnect()
    }
}
