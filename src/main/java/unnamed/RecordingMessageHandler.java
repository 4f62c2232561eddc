package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiRecording;

/**
 * Routes a channel message to one recording call chosen by index, which is fixed at construction.
 */
public final class RecordingMessageHandler implements BasicMessageChannel.MessageHandler
{
    public final int index;
    public final PigeonApiRecording api;

    public RecordingMessageHandler(final PigeonApiRecording api, final int index) {
        this.index = index;
        this.api = api;
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        final int index = this.index;
        final PigeonApiRecording api = this.api;
        // Indexes 0, 1 and 2 each have their own call; every other index takes the default one.
        switch (index) {
            case 0: {
                ((PigeonApiRecording.Companion)null).c(api, o, reply);
                return;
            }
            case 1: {
                ((PigeonApiRecording.Companion)null).b(api, o, reply);
                return;
            }
            case 2: {
                ((PigeonApiRecording.Companion)null).d(api, o, reply);
                return;
            }
            default: {
                ((PigeonApiRecording.Companion)null).a(api, o, reply);
                return;
            }
        }
    }
}
