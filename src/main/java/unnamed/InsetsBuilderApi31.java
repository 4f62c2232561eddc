package unnamed;

/**
 * The API 31 insets builder. It builds as the API 30 one does: the setters this level adds are not
 * used here.
 */
public class InsetsBuilderApi31 extends InsetsBuilderApi30 {
}
