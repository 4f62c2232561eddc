/*
 * Serves Flutter basic-message-channel calls against an InstanceManager, with mode choosing the
 * action. Mode 0 drops one identifier's strong reference and first destroys the instance if it is
 * a TrackingWebView. Any other mode clears all four of the manager's tables. Both paths reply with
 * a wrapped null on success, or with a three-element error list built from whatever was thrown.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class InstanceManagerMessageHandler implements BasicMessageChannel.MessageHandler {
    public final int mode;
    public final InstanceManager owner;

    public InstanceManagerMessageHandler(InstanceManager instanceManager, int mode) {
        super();
        this.mode = mode;
        this.owner = instanceManager;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.mode) {
            case 0: {
                // getClass acts as a null check: a null reply throws NullPointerException before
                // any work is done.
                reply.getClass();
                // The message must be a list whose first element is a Long identifier; this cast
                // sits outside the try, so a malformed message throws instead of producing an
                // error reply.
                final long identifier = ((Long) ((List) obj).get(0)).longValue();
                try {
                    // Anything thrown from here on, including by checkNotClosed, is turned into an
                    // error reply rather than escaping.
                    owner.checkNotClosed();
                    final Object instance = owner.getInstance(identifier);
                    if (instance instanceof TrackingWebView) {
                        ((TrackingWebView) instance).destroy();
                    }
                    // Only the strong entry is removed in this mode; the identifier's entries in
                    // the other tables stay.
                    owner.strongInstances.remove(Long.valueOf(identifier));
                    result = AdapterFactory.wrapResult(null);
                } catch (Throwable t) {
                    // A PlatformError keeps its own code, message and details; any other Throwable
                    // becomes its simple class name, its toString, and one string joining its
                    // cause and stack trace.
                    if (t instanceof PlatformError) {
                        final PlatformError platformError = (PlatformError) t;
                        result = ListFactory.of(platformError.code, platformError.message, platformError.details);
                    } else {
                        result = ListFactory.of(t.getClass().getSimpleName(), t.toString(), PigeonErrors.concat("Cause: ", t.getCause(), ", Stacktrace: ", Log.getStackTraceString(t)));
                    }
                }
                reply.reply(result);
                return;
            }
            default: {
                reply.getClass();
                try {
                    // All four tables are emptied without the per-instance destroy that mode 0
                    // performs.
                    owner.identifiers.clear();
                    owner.weakInstances.clear();
                    owner.strongInstances.clear();
                    owner.pendingRemovals.clear();
                    result = AdapterFactory.wrapResult(null);
                } catch (Throwable t2) {
                    if (t2 instanceof PlatformError) {
                        final PlatformError platformError2 = (PlatformError) t2;
                        result = ListFactory.of(platformError2.code, platformError2.message, platformError2.details);
                    } else {
                        result = ListFactory.of(t2.getClass().getSimpleName(), t2.toString(), PigeonErrors.concat("Cause: ", t2.getCause(), ", Stacktrace: ", Log.getStackTraceString(t2)));
                    }
                }
                reply.reply(result);
            }
        }
    }
}
