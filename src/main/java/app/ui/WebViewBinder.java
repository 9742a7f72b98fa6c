/*
 * Binds a WebViewBinding to an inflated root view, exposed as the single INSTANCE: invoke requires
 * a ConstraintLayout root with toolbar and webView children, and throws NullPointerException
 * naming the first child that is absent.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WebViewBinding;
import com.jalreza.trdog.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1 and flags 0 only describe the function reference; invoke does the binding work
     * itself.
     */
    public static final WebViewBinder INSTANCE = new WebViewBinder(1, WebViewBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentWebViewBinding;", 0);

    public WebViewBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        View view = (View) value;
        view.getClass();
        // Cast before any lookup, so a root of another type throws ClassCastException before the
        // children are checked.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Updated before each lookup, so the exception reports the first missing view.
        int missingId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            missingId = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
            if (webView != null) {
                return new WebViewBinding(layout, toolbar, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
