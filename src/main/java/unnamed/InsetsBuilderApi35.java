package unnamed;

/**
 * The API 35 insets builder. It builds as the API 34 one does: the setters this level adds are not
 * used here.
 */
public class InsetsBuilderApi35 extends InsetsBuilderApi34 {
}
