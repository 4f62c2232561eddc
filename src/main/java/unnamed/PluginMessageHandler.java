package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

/**
 * Mode 0 disposes one instance by id; any other mode clears every instance map. Errors are sent
 * back in the reply instead of thrown.
 */
public final class PluginMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int mode;
    public final InstanceManager owner;

    public PluginMessageHandler(InstanceManager instanceManager, int i) {
        super();
        this.mode = i;
        this.owner = instanceManager;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        List u;
        switch (this.mode) {
            case 0: {
                reply.getClass();
                // The message is a list whose first item is the instance id as a Long.
                final long longValue = ((Long) ((List) obj).get(0)).longValue();
                final InstanceManager owner = this.owner;
                try {
                    owner.checkNotClosed();
                    final Object f = owner.getInstance(longValue);
                    // A TrackingWebView is destroyed before its strong reference is dropped.
                    if (f instanceof TrackingWebView) {
                        ((TrackingWebView) f).destroy();
                    }
                    owner.strongInstances.remove(Long.valueOf(longValue));
                    u = AdapterFactory.wrapResult(null);
                } catch (Throwable t) {
                    // An error reply has three items: code, message and details. Other throwables
                    // give the class name, toString, and the cause with the stack trace.
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError) t;
                        u = ListFactory.of(platformError.code, platformError.message, platformError.details);
                    } else {
                        u = ListFactory.of(t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)));
                    }
                }
                reply.reply(u);
                return;
            }
            default: {
                reply.getClass();
                final InstanceManager owner2 = this.owner;
                try {
                    owner2.identifiers.clear();
                    owner2.weakInstances.clear();
                    owner2.strongInstances.clear();
                    owner2.pendingRemovals.clear();
                    u = AdapterFactory.wrapResult(null);
                } catch (Throwable t2) {
                    if (t2 instanceof PlatformError) {
                        final PlatformError platformError2 = (PlatformError) t2;
                        u = ListFactory.of(platformError2.code, platformError2.message, platformError2.details);
                    } else {
                        u = ListFactory.of(t2.getClass().getSimpleName(), t2.toString(), PigeonErrors.concat("Cause: ", t2.getCause(), ", Stacktrace: ", Log.getStackTraceString(t2)));
                    }
                }
                reply.reply(u);
            }
        }
    }
}
