/*
 * Carries fourteen String values, each with a plain getter and setter and no other behaviour.
 * Every setter stores the given reference unchanged, with no null check, trimming or format check,
 * and every getter returns it as stored. Fields stay null until set, so a caller that fills only
 * some of them leaves the rest null.
 */
package mellero.monish.dispatchadvice.Model;

public class AppUpdateBody {

    public String getVersion_Release() {
        return Version_Release;
    }

    public void setVersion_Release(String version_Release) {
        Version_Release = version_Release;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String serial) {
        Serial = serial;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    /**
     * These six fields and the eight declared further down form one flat set. Their split in the
     * file has no effect on behaviour, and mixed capitalisation such as sdk beside Serial is kept
     * exactly as written.
     */
    private String Version_Release;
    private String Serial;
    private String Model;
    private String sdk;
    private String Brand;
    private String Manufacturer;

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    /**
     * Latitude and Longitude are held as String rather than as numbers, so any rounding or decimal
     * format is decided by whoever calls the setter.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getField1() {
        return Field1;
    }

    public void setField1(String field1) {
        Field1 = field1;
    }

    private String AppCode;
    private String DeviceId;
    private String UserCode;
    private String Latitude;
    private String Longitude;
    private String Address;
    private String SiteCode;
    private String Field1;

}
