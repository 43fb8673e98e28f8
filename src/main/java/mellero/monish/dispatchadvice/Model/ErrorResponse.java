package mellero.monish.dispatchadvice.Model;

/**
 * Holder for a single message String, which is null until it is set.
 */
public class ErrorResponse {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
