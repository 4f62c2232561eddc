package unnamed;

/** The primary error of an SslError, as Dart names it. */
public enum SslErrorType {
    DATE_INVALID,
    EXPIRED,
    ID_MISMATCH,
    INVALID,
    NOT_YET_VALID,
    UNTRUSTED,
    UNKNOWN
}
