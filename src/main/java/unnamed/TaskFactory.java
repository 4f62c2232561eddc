package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.collections.SetsKt;

/**
 * Static helpers for tasks and futures: immediate and non-cancellable tasks, callbacks on
 * completion, singleton sets, and the lookup of the system emoji font provider.
 */
public abstract class TaskFactory {
    public static Set singleton(Object element) {
        return SetsKt.setOf(element);
    }

    /** A task already completed with value. */
    public static TaskSource create(Object value) {
        return new TaskSource(0, value);
    }

    /**
     * Runs callback on executor once future completes: onSuccess with its value, or onFailure with
     * the cause (a CancellationException when it was cancelled).
     */
    public static void addCallback(Task future, ResultListener callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (CancellationException | InterruptedException e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A task that follows future but whose own cancellation leaves future running. */
    public static Task nonCancellable(Task future) {
        ResolvableResult mirror = new ResolvableResult();
        future.addListener(() -> {
            try {
                mirror.set(future.get());
            } catch (ExecutionException e) {
                mirror.setException(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                mirror.cancel(false);
            }
        }, DirectExecutor.getInstance());
        return mirror;
    }

    /**
     * The font config of the emoji font provider installed as part of the system, or null when the
     * device has none.
     */
    public static FontConfig loadFontConfig(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new FontConfig(context, provider);
            }
        }
        return null;
    }
}
