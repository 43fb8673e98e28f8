package mellero.monish.dispatchadvice.glvars;

/**
 * Values shared by the whole app.
 */
public class GlVars {
    /** The station whose assembly lines the reports list. */
    public static int gIntAssyParentStation;
}
