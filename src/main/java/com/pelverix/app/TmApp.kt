/*
 * Renders the shop's home screen as one scrolling column: a logo, a search field, product results,
 * two fixed shop links and a WhatsApp chat button. Typing only updates query. The keyboard's
 * search action copies it into search, and that change starts a new fetchProducts call. The fetch
 * result drives the list: nothing is shown while it loads, an error line if it fails, and
 * otherwise one tappable row per product. Every tap goes through open, which hands the URL to
 * whichever app handles ACTION_VIEW.
 */
package com.pelverix.app

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun TmApp() = TmTheme {
    val context = LocalContext.current
    fun open(url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    var query by remember { mutableStateOf("") }
    var search by remember { mutableStateOf("") }
    // key(search) discards the old produceState when search changes, so the value falls back to
    // null while the new fetch runs. runCatching turns a thrown exception into a Failure rather
    // than crashing composition.
    val products by key(search) { produceState<Result<List<Product>>?>(null) { value = runCatching { fetchProducts(search) } } }
    Column(Modifier.fillMaxSize().background(Bg).verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
        Image(painterResource(R.drawable.tm_logo), "PelveRix")
        OutlinedTextField(
            query, { query = it }, placeholder = { Text("Search") }, singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions { search = query },
        )
        // A null value, meaning still loading, renders nothing. onFailure returns the same Result,
        // so onSuccess can be chained on it.
        products?.onFailure { Text("Can't reach the shop", color = Muted) }?.onSuccess { list ->
            if (list.isEmpty()) Text("No products found", color = Muted)
            for (p in list) Row(Modifier.clickable { open(p.link) }, Arrangement.spacedBy(12.dp)) {
                AsyncImage(p.image, p.name, Modifier.size(72.dp).background(Placeholder))
                Column {
                    Text(p.name, color = Navy)
                    Text(p.price, color = Blue)
                    // The regular price appears, struck through, only when it is non-null.
                    p.regular?.let { Text(it, color = Muted, textDecoration = TextDecoration.LineThrough) }
                }
            }
        }
        for (s in listOf(Svc("Cart", "Your basket", "/cart/"), Svc("My account", "Your orders", "/my-account/"))) {
            // Each path is appended to SITE, so "/cart/" opens SITE followed by "/cart/".
            Column(Modifier.fillMaxWidth().border(1.dp, Line).clickable { open(SITE + s.path) }.padding(12.dp)) {
                Text(s.title, color = Navy)
                Text(s.sub, color = Muted)
            }
        }
        Button({ open("https://wa.me/$PHONE") }) { Text("Chat on WhatsApp") }
    }
}
