/*
 * Immutable holder of three strings, with data-class equality and copy.
 */
package com.pelverix.app

data class Svc(val title: String, val sub: String, val path: String)
