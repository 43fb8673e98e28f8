/*
 * Holds an auth String, a boxed Integer and two more Strings, each private with a getter and
 * setter. Nothing is computed.
 */
package mellero.monish.dispatchadvice.Model;

public class ConnectionStringResponse {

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

    private String AuthCode;
    /**
     * MenuId is an Integer, so it is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Integer MenuId;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    private String Message;


    public String getASNNoExists() {
        return ASNNoExists;
    }

    public void setASNNoExists(String aSNNoExists) {
        ASNNoExists = aSNNoExists;
    }

    /**
     * ASNNoExists is held as a String, not a boolean, so callers interpret its text themselves.
     */
    private String ASNNoExists;

}
