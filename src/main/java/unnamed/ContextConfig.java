/*
 * Holds a value provider, a scheduler and the application context derived from the given context.
 * It also has mutable executor, listener and flag fields, which the constructor leaves at null or
 * false.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextConfig {
    public final ValueProvider provider;
    public final TaskScheduler scheduler;
    public Executor executor;
    public StateListener listener;
    public boolean enabled;
    public final Context appContext;
    public boolean started;
    public boolean released;

    public ContextConfig(Context context, ValueProvider provider, TaskScheduler scheduler) {
        context.getClass();
        this.provider = provider;
        this.scheduler = scheduler;
        context = ContextUtil.getApplicationContext(context);
        // Fails fast with NullPointerException if no application context was obtained.
        context.getClass();
        this.appContext = context;
    }
}
