/*
 * Names the web service operations (mThdName fields) and their request parameter keys (p fields).
 * The string values, not the field names, are what callers send, so changing a value changes which
 * operation or parameter a request names.
 */
package mellero.monish.dispatchadvice.com.mungiengineers.webservices.parameter;

public class WebServicesParameter {
    public static String mThdNameIsLoginSuccessful = "IsLoginSuccessful";
    public static String pStrUserCode = "pStrUserCode";
    public static String pStrPassword = "pStrPassword";


    public static String mThdNameGetEmpInfo = "GetEmpInfo";
    public static String pStrEmpCode = "pStrEmpCode";


    public static String mThdNameGetAssyStations = "GetAssyStationsNew";
    public static String pIntParentStation = "pIntParentStation";

    public static String mThdNameInsertAssyCarbonDataNew = "InsertAssyCarbonData";

    public static String mThdNameAssemblyManpowerSummary = "AssemblyManpowerSummary";



    private static final WebServicesParameter ourInstance = new WebServicesParameter();
    public static  WebServicesParameter Instance(){
        return  ourInstance;
    }
}
