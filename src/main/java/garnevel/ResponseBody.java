/*
 * Wraps a fetched stream and converts its whole contents into the request's parsed result.
 */
package garnevel;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ResponseBody extends FilterInputStream {

    ResponseBody(InputStream in) {
        super(in);
    }

    /**
     * Reads to end of stream before parsing, so parse always receives the complete body.
     */
    public <T> T result(Request.Parse<T> request) throws Exception {
        try {
            return request.parse(readAllBytes());
        } finally {
            // Runs even when reading or parsing throws, so the stream is released on every path.
            close();
        }
    }
}
