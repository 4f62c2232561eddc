package unnamed;

/**
 * The API 36 insets builder. It builds as the API 35 one does: the setters this level adds are not
 * used here.
 */
public class InsetsBuilderApi36 extends InsetsBuilderApi35 {
}
