package unnamed;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The link to the installed WebView provider's support-library glue. The provider answers calls
 * through InvocationHandlers, seen here through the boundary interfaces. A provider without the
 * glue supports no feature, and asking it for a boundary object throws.
 */
public final class WebkitGlue {
    public static final WebkitGlue factory = new WebkitGlue(loadProviderFactory());

    /** The provider's factory, or null when there is no glue. */
    public final WebViewProviderFactoryBoundaryInterface provider;
    public final List<String> supportedFeatures;

    public WebkitGlue(WebViewProviderFactoryBoundaryInterface provider) {
        this.provider = provider;
        this.supportedFeatures = provider == null ? Collections.emptyList() : Arrays.asList(provider.getSupportedFeatures());
    }

    public ProfileStoreBoundaryInterface getProfileStore() {
        return cast(ProfileStoreBoundaryInterface.class, glue().getProfileStore());
    }

    public WebkitToCompatConverterBoundaryInterface getConverter() {
        return cast(WebkitToCompatConverterBoundaryInterface.class, glue().getWebkitToCompatConverter());
    }

    private WebViewProviderFactoryBoundaryInterface glue() {
        if (provider == null) {
            throw FeatureFlags.unsupportedException();
        }
        return provider;
    }

    /** Sees a provider object through the boundary interface it implements. */
    public static <T> T cast(Class<T> boundary, InvocationHandler handler) {
        return boundary.cast(Proxy.newProxyInstance(WebkitGlue.class.getClassLoader(), new Class<?>[] {boundary}, handler));
    }

    private static WebViewProviderFactoryBoundaryInterface loadProviderFactory() {
        InvocationHandler handler;
        try {
            ClassLoader loader = WebView.getWebViewClassLoader();
            handler = (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader)
                    .getDeclaredMethod("createWebViewProviderFactory").invoke(null);
        } catch (Throwable e) {
            // No provider, or one without the support-library glue.
            return null;
        }
        return handler == null ? null : cast(WebViewProviderFactoryBoundaryInterface.class, handler);
    }
}
