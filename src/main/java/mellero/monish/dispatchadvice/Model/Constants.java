/*
 * Gathers shared static values used across the app: two font file names, an application code, a
 * numeric menu id, a module code, a run of action codes, a folder path, a key string and a store
 * address.
 */
package mellero.monish.dispatchadvice.Model;

public class Constants {
    /**
     * BASE_URL is the only field here that is not final, so other code can reassign it at runtime.
     * Every reader then sees the assigned value.
     */
    public static String BASE_URL = "";
    public static final String Dosis_SemiBold = "Muli-Bold.ttf";
    public static final String Dosis_Medium = "Muli-Regular.ttf";
    public static final String APP_CODE = "ME14";
    public static final int MENU_ID = 745;
    public static final String pstrModuleCode = "DISPATCHADVICE";
    /**
     * The AUTHACTION_ codes run from A01 to A15 in declaration order, one code per action name.
     */
    public static final String AUTHACTION_VIEW = "A01";
    public static final String AUTHACTION_ADDNEW = "A02";
    public static final String AUTHACTION_MODIFY = "A03";
    public static final String AUTHACTION_DELETE = "A04";
    public static final String AUTHACTION_DOWNLOAD = "A05";
    public static final String AUTHACTION_UPLOAD = "A06";
    public static final String AUTHACTION_APPROVE1 = "A07";
    public static final String AUTHACTION_APPROVE2 = "A08";
    public static final String AUTHACTION_APPROVE3 = "A09";
    public static final String AUTHACTION_EDITALLDAYS = "A10";
    public static final String AUTHACTION_VIEWREPORT = "A11";
    public static final String AUTHACTION_PRINT = "A12";
    public static final String AUTHACTION_EXPORT = "A13";
    public static final String AUTHACTION_MAIL = "A14";
    public static final String AUTHACTION_RE_PRINT = "A15";
    /**
     * FOLDER_NAME begins and ends with a slash, so placing it between a directory path and a file
     * name needs no extra separator.
     */
    public static final String FOLDER_NAME = "/DispatchAdvice/";
    public static final String Key_Server = "Cookie";
    public static final String APP_STORE = "https://www.appvendor.example/appstore";
}
