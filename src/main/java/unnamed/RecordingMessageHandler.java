/*
 * Message handler that forwards each incoming message and its reply, untouched, to one of four
 * PigeonApiRecording companion operations chosen by the index given at construction.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiRecording;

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
        // 0 runs close, 1 pause, 2 resume; every other index, not only 3, runs stop.
        switch (index) {
            case 0: {
                PigeonApiRecording.Companion.close(api, o, reply);
                return;
            }
            case 1: {
                PigeonApiRecording.Companion.pause(api, o, reply);
                return;
            }
            case 2: {
                PigeonApiRecording.Companion.resume(api, o, reply);
                return;
            }
            default: {
                PigeonApiRecording.Companion.stop(api, o, reply);
                return;
            }
        }
    }
}
