/*
 * Product as built by fetchProducts, with prices already formatted as text.
 */
package com.pelverix.app

data class Product(
    val id: Int,
    val name: String,
    val link: String,
    val price: String,
    val regular: String?,
    val image: String?,
)
