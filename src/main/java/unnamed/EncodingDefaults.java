package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** The default text encoding, UTF-8. */
public abstract class EncodingDefaults {
    public static final Charset CHARSET = Charsets.UTF_8;
}
