/*
 * Runs MainActivity under Robolectric and drives the real composable. It checks that the logo
 * shows and that a failed product fetch produces the error line. It also checks that tapping the
 * links launches view intents with the expected URIs.
 */
package com.pelverix.app

import android.os.Looper
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TmAppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls before clicking because the screen is a scrolling column. Returns the data URI of
     * the activity the shadow recorded as started.
     */
    private fun open(text: String): String? {
        rule.onNodeWithText(text).performScrollTo().performClick()
        return shadowOf(rule.activity).nextStartedActivity.dataString
    }

    @Test
    fun showsTheLogoAndSaysWhenTheShopIsUnreachable() {
        rule.onNodeWithContentDescription("PelveRix").assertExists()
        // Polls for up to 9000 ms. Idling the main looper lets the fetch result reach the
        // composable's state.
        rule.waitUntil(9000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.onAllNodesWithText("Can't reach the shop").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun opensShopPagesAndChat() {
        assertEquals("$SITE/cart/", open("Cart"))
        assertEquals("https://wa.me/$PHONE", open("Chat on WhatsApp"))
    }
}
