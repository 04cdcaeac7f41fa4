/*
 * Fetches a request by opening its URL and returning the unread stream.
 */
package garnevel;

import java.net.URL;

public class HttpStack {

    public ResponseBody execute(Request request) throws Exception {
        return new ResponseBody(new URL(request.url).openStream());
    }
}
