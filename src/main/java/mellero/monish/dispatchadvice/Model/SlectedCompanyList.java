/*
 * Holds one SiteCode, SiteName and CoCode triple as plain Strings; each instance is a single
 * entry, not a collection.
 */
package mellero.monish.dispatchadvice.Model;

public class SlectedCompanyList {
    private String SiteCode;
    private String SiteName;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        CoCode = coCode;
    }

    /**
     * CoCode is independent of SiteCode; nothing links or checks the two.
     */
    private String CoCode;
}
