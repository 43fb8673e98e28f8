/*
 * Keeps the signed-in user's session values as static fields that any code can read or overwrite,
 * all starting empty or zero. The object from Instance carries no state, so the values are shared
 * process-wide.
 */
package mellero.monish.dispatchadvice.com.mungiengineers.login.info;

public class LoginInfo {
    public static String gStrSiteCode = "";
    public static String gStrUserCode = "";
    public static String gStrDeviceID = "";
    public static String gStrLaunchActivity = "";
    public static String gStrPackageName = "";
    public static String gStrEmployeeName = "";
    public static String gStrEmployeeImage = "";


    public static String gStrVechleNo = "";
    public static String gStrSelectedDate = "";
    public static String gStrNewwSelectedDate = "";
    public static String gStrTransportDesc = "";
    /**
     * Stays 0 until some code assigns a transport.
     */
    public static int IntTransportId = 0;
    public static String gStrRegistartionId = "";

    private static final LoginInfo ourInstance = new LoginInfo();

    public static LoginInfo Instance(){
        return  ourInstance;
    }
}
