/*
 * Handles messages on a Pigeon ResolutionSelector channel. Each message and its reply go to one of
 * two companion functions, chosen by the mode fixed at construction.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.PigeonApiResolutionSelector;

public final class ResolutionSelectorMessageHandler implements BasicMessageChannel.MessageHandler {

    public final PigeonApiResolutionSelector selector;
    public final int mode;

    public ResolutionSelectorMessageHandler(PigeonApiResolutionSelector selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.MessageHandler
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Mode 0 goes to pigeonDefaultConstructor. Every other value, including negative ones,
        // goes to select.
        switch (this.mode) {
            case 0:
                PigeonApiResolutionSelector.Companion.pigeonDefaultConstructor(this.selector, obj, reply);
                break;
            default:
                PigeonApiResolutionSelector.Companion.select(this.selector, obj, reply);
                break;
        }
    }
}
