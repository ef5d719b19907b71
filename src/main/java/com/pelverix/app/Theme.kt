/*
 * Shared color constants plus a wrapper that applies a Material 3 light scheme with Blue primary,
 * Bg background and white surface; the remaining colors are not part of the scheme.
 */
package com.pelverix.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Navy = Color(0xFF0B1F3A)
val Blue = Color(0xFF1E6FEB)
val Bg = Color(0xFFF4F7FB)
val Line = Color(0xFFDDE5F0)
val Muted = Color(0xFF5B6B80)
val Placeholder = Color(0xFFE3EAF4)

@Composable
fun TmTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = Blue, background = Bg, surface = Color.White),
        content = content,
    )
}
