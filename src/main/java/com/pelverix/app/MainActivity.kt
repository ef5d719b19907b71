/*
 * Entry activity whose only job is to show the TmApp composable as its content.
 */
package com.pelverix.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { TmApp() }
    }
}
