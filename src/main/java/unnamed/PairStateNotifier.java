/*
 * Runnable that reports a device's paired and bonded state to Flutter over a pigeon message
 * channel. It does nothing when the owner has no peripheral API.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class PairStateNotifier implements Runnable {
   public final GattHandler owner;
   public final String deviceId;
   public final boolean paired;
   public final boolean bonded;

   public PairStateNotifier(GattHandler owner, String deviceId, boolean paired, boolean bonded) {
      this.owner = owner;
      this.deviceId = deviceId;
      this.paired = paired;
      this.bonded = bonded;
   }

   @Override
   public final void run() {
      PeripheralFlutterApi api = this.owner.peripheralApi;
      if (api != null) {
         ReplyHandler callback = new ReplyHandler(4);
         String suffix = api.channelSuffix;
         // The suffix is joined with a dot only when it is not empty, so "a" gives
         // ".onPairStateChange.a" at the end.
         String channelName = "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onPairStateChange"
               .concat(suffix.length() > 0 ? ".".concat(suffix) : "");
         BasicMessageChannel channel = new BasicMessageChannel<>(api.messenger, channelName, PeripheralFlutterApi.CODEC.getValue());
         // Arguments go in the order device id, paired, bonded.
         Object[] args = new Object[]{this.deviceId, this.paired, this.bonded};
         channel.send(ListHelper.listOf(args), new PigeonChannelReply(callback, channelName, 3));
      }

   }
}
