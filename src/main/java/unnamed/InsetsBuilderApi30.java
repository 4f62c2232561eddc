package unnamed;

/**
 * The API 30 insets builder. It builds as the API 29 one does: the setters this level adds are not
 * used here.
 */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
