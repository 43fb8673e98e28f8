/*
 * Holds session cookie fields as static strings, each starting empty; Instance returns one shared
 * object that holds no state of its own.
 */
package mellero.monish.dispatchadvice.app;

public class CookiesSessionId {
    public static String S_sessionId = "";
    public static String S_Path = "";
    public static String S_Domain = "";
    public static String S_CommentURL = "";
    public static String S_Comment = "";

    private static final CookiesSessionId ourInstance = new CookiesSessionId();

    public static CookiesSessionId Instance(){
        return ourInstance;
    }
}
