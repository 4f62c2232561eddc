package unnamed;

/**
 * The mime type chosen for a video, with the codec profile when one was chosen too.
 */
public final class EncoderMimeInfo {
    public final String mimeType;
    public final ProfileLevel profileLevel;

    public EncoderMimeInfo(String mimeType, ProfileLevel profileLevel) {
        this.mimeType = mimeType;
        this.profileLevel = profileLevel;
    }
}
