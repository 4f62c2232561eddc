package unnamed;

/**
 * The API 34 insets builder. It builds as the API 31 one does: the setters this level adds are not
 * used here.
 */
public class InsetsBuilderApi34 extends InsetsBuilderApi31 {
}
