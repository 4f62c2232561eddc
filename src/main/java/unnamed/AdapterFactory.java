package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

/** Shared helpers of the plugin and coroutine code. */
public final class AdapterFactory {
    /** A successful Pigeon reply: the one-element list of the value (null allowed). */
    public static List<Object> wrapResult(Object value) {
        return CollectionsKt.listOf(value);
    }

    public static List<Object> listOfSingle(Object value) {
        return CollectionsKt.listOf(value);
    }

    /** A new instance of cls through its public no-argument constructor. */
    public static Adapter create(Class cls) {
        try {
            return (Adapter) cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }

    /** The int system property name, or fallback when it is not set; mask marks the defaulted bounds. */
    public static int systemProp(int fallback, String name, int mask) {
        return Integer.getInteger(name, fallback);
    }

    /** Asks every placed widget of the provider class to redraw; nothing is sent when none is placed. */
    public static void updateWidgets(Context context, Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
        if (ids.length == 0) {
            return;
        }
        // Called directly: an update broadcast may also reach the other provider, which would draw
        // its own views into these ids.
        try {
            ((AppWidgetProvider) provider.getDeclaredConstructor().newInstance()).onUpdate(context, manager, ids);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void resumeIntercepted(Object result, Continuation continuation) {
        continuation.resumeWith(result);
    }

    /**
     * A future completed through the completer the configurator receives; a configurator that
     * throws fails the future. The configurator's answer, if any, tags the completer.
     */
    public static SafeResultFuture getFuture(VideoEncoderConfigurator configurator) {
        ResultFuture completer = new ResultFuture();
        completer.cancellationFuture = new ResolvableResult();
        SafeResultFuture future = new SafeResultFuture(completer);
        completer.future = future;
        completer.tag = configurator.getClass();
        try {
            Object tag = configurator.configureVideoEncoder(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            future.fail(e);
        }
        return future;
    }
}
