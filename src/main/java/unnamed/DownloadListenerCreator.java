package unnamed;

/** The DownloadListener host API: creates the listeners whose downloads are sent to Dart. */
public class DownloadListenerCreator {
    public final MessageCodecProvider registrar;

    public DownloadListenerCreator(MessageCodecProvider registrar) {
        this.registrar = registrar;
    }
}
