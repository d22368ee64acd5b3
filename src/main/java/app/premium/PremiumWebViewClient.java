/*
 * Drives the web view on PremiumFragment and reports, through flags shared with that fragment via
 * owner.this$0, when a page has really finished. Every navigation the page requests is cancelled
 * and reloaded by hand into the fragment's web view. A request that arrives before the current
 * page finished sets urlOverridden. onPageFinished uses that flag to skip the finish event of the
 * interrupted load. Otherwise it hides the make-payment text, shows the web view, sets
 * webViewVisible and calls onPageReady.
 */
package app.premium;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sydatix.norlavo.R;
import com.sydatix.norlavo.ui.me.premium.PremiumFragment;

import app.ui.extensions.UiExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumWebViewClient extends WebViewClient {
    public final PremiumFragment.WebViewHost owner;

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        super.onPageStarted(webView, str, bitmap);
        // Every page start resets pageFinished, so onPageFinished must set it again before
        // onPageReady can fire.
        this.owner.this$0.pageFinished = false;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        PremiumFragment premiumFragment = this.owner.this$0;
        // A navigation while the page is still loading marks the next finish as belonging to an
        // interrupted load.
        if (!premiumFragment.pageFinished) {
            premiumFragment.urlOverridden = true;
        }
        premiumFragment.pageFinished = false;
        WebView webView2 = (WebView) premiumFragment.findCachedViewById(R.id.me_premium_web_view);
        if (webView2 != null) {
            String uri = webResourceRequest.getUrl().toString();
            webView2.loadUrl(uri);
        }
        // Returning true stops WebView from handling the request itself. The URL has already been
        // loaded into the fragment's view above, or dropped if that view is not found.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        PremiumFragment premiumFragment = this.owner.this$0;
        if (!premiumFragment.urlOverridden) {
            premiumFragment.pageFinished = true;
            TextView textView = (TextView) premiumFragment.findCachedViewById(R.id.me_premium_make_payment_tv);
            if (textView != null) {
                UiExtensionsKt.gone(textView);
            }
            WebView webView2 = (WebView) this.owner.this$0.findCachedViewById(R.id.me_premium_web_view);
            if (webView2 != null) {
                UiExtensionsKt.visible(webView2);
            }
            this.owner.this$0.webViewVisible = true;
        }
        PremiumFragment premiumFragment2 = this.owner.this$0;
        // Worked trace: a finish with urlOverridden true leaves pageFinished false, so this branch
        // clears the flag and the following finish can proceed. A finish with urlOverridden false
        // has just set pageFinished true, so onPageReady runs.
        if (!premiumFragment2.pageFinished || premiumFragment2.urlOverridden) {
            premiumFragment2.urlOverridden = false;
        } else {
            premiumFragment2.onPageReady.onPageReady();
        }
    }

    public PremiumWebViewClient(PremiumFragment.WebViewHost webViewHost) {
        this.owner = webViewHost;
    }
}
