/*
 * Holds five values, each with a getter and setter and no other logic: four Strings and a Float
 * version number.
 */
package mellero.monish.dispatchadvice.Model;

public class AppUpdateResponse {

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    /**
     * VersionNo is a boxed Float, so it is null until set and must be null-checked before unboxing
     * for a numeric comparison; as a float, a value such as 1.1 is stored only approximately.
     */
    public Float getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(Float versionNo) {
        VersionNo = versionNo;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }


    private String AppCode;
    private String AppName;
    private Float VersionNo;
    private String VersionDate;
    private String AppUrl;
}
