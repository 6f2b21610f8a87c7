/*
 * Sets a Compose state to true when the WebView reports a finished page load; it never sets it
 * back to false.
 */
package com.norlavik.worldofskins.ui.workshop

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class PageLoadedWebViewClient(private val pageLoadedState: MutableState<Boolean>) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        pageLoadedState.value = true
    }
}
