/*
 * Holds the user data returned by a login. It has the user's code, id, user name, first and last
 * names, work email, mobile and extension, along with a message. Every field is a string and every
 * accessor copies it unchanged.
 */
package mellero.monish.dispatchadvice.Model;

public class LoginResponse {


    private String UserCode;

    /**
     * UserID is a string, not a number, so any id formatting the server sends is kept as it is.
     */
    private String UserID;

    private String UserName;

    private String FirstName;

    private String LastName;

    private String UserWorkEmail;

    private String UserWorkMobile;

    private String UserWorkExtension;

    /**
     * Message sits beside the user fields, and nothing here says whether a non-null message means
     * failure. Callers decide that from its contents.
     */
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String value) {
        this.UserCode = value;
    }

    /**
     * Note the getter and setter names keep the capital "ID" of the field.
     */
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String value) {
        this.UserID = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public String getUserWorkEmail() {
        return UserWorkEmail;
    }

    public void setUserWorkEmail(String value) {
        this.UserWorkEmail = value;
    }

    public String getUserWorkMobile() {
        return UserWorkMobile;
    }

    public void setUserWorkMobile(String value) {
        this.UserWorkMobile = value;
    }

    public String getUserWorkExtension() {
        return UserWorkExtension;
    }

    public void setUserWorkExtension(String value) {
        this.UserWorkExtension = value;
    }

}
