/*
 * Receives either a parsed response or the exception that stopped it.
 */
package garnevel;

public interface Callback<T> {

    void onResponse(T response);

    void onFailure(Exception error);
}
