package mellero.monish.dispatchadvice.Model;

import retrofit.RetrofitError;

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

    /**
     * The failed call's error body, or null when it has none or it is not JSON (such as an HTML
     * error page), where getBodyAs would throw inside the callback.
     */
    public static ErrorResponse of(RetrofitError error) {
        try {
            return (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

}
