// Stand-in for the X5 engine's WebChromeClient: WebView passes android.webkit's calls on to it.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
