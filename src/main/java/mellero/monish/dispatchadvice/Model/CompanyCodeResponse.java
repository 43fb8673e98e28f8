/*
 * Holds a String and a boxed Integer, each with a getter and setter. getMenuId returns null until
 * set, so unboxing it to an int before then would throw.
 */
package mellero.monish.dispatchadvice.Model;

public class CompanyCodeResponse {

    private String AuthCode;
    private Integer MenuId;

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public Integer getMenuId() {
        return MenuId;
    }

    public void setMenuId(Integer menuId) {
        MenuId = menuId;
    }

}
