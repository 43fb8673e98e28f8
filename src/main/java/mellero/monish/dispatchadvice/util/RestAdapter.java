/*
 * Builds a new Retrofit adapter on every getRestAdapter call, so a changed Constants.BASE_URL
 * takes effect on the next request. addRequestInterceptor stores the session cookie in one static
 * field that every adapter's interceptor reads.
 */
package mellero.monish.dispatchadvice.util;

import mellero.monish.dispatchadvice.Model.Constants;
import retrofit.RequestInterceptor;

/**
 * Builds the Retrofit adapter on the server link of the moment (Constants.BASE_URL) and sends
 * the session cookie of the last login with every call.
 */
public class RestAdapter {
    private static String sessionCookie = "";
    private final retrofit.RestAdapter restAdapter;

    private RestAdapter(retrofit.RestAdapter restAdapter) {
        this.restAdapter = restAdapter;
    }

    public static RestAdapter getRestAdapter() {
        String endpoint = Constants.BASE_URL;
        if (!endpoint.contains("://")) {
            endpoint = "http://" + endpoint;
        }
        return new RestAdapter(new retrofit.RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // The cookie is read for each request, not when the adapter is built, and
                        // an empty cookie sends no header.
                        if (!sessionCookie.equals("")) {
                            request.addHeader(Constants.Key_Server, sessionCookie);
                        }
                    }
                })
                .build());
    }

    public static void addRequestInterceptor(String cookie) {
        sessionCookie = cookie == null ? "" : cookie;
    }

    public <T> T create(Class<T> service) {
        return restAdapter.create(service);
    }
}
