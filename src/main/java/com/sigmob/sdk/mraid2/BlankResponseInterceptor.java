/*
 * Serves a locally built response for WebView requests whose URL matches the base handler's
 * isInterceptedUrl check, and passes every other request on to the base handler unchanged.
 */
package com.sigmob.sdk.mraid2;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

import com.sigmob.sdk.base.WebRequestHandler;
import unnamed.StringDecoder;

public class BlankResponseInterceptor extends WebRequestHandler {

    private static final String mimeType = StringDecoder.decode("");
    private static final String encoding = StringDecoder.decode("");
    private static final String body = StringDecoder.decode("");

    /**
     * A new stream is made on each call, so each response is read from its start.
     */
    private WebResourceResponse blankResponse() {
        ByteArrayInputStream stream = new ByteArrayInputStream(body.getBytes());
        return new WebResourceResponse(StringDecoder.decode(""), StringDecoder.decode(""), stream);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // URLs that don't match fall through to the base handler's own interception.
        if (WebRequestHandler.isInterceptedUrl(url)) {
            return blankResponse();
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
