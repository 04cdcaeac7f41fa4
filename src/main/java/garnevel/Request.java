/*
 * A request carries a target URL and a cancel flag, and Parse adds parsing and callbacks, so one
 * object can go from the queue to delivery.
 */
package garnevel;

public class Request {

    final String url;

    /**
     * Volatile so that a cancel made on one thread is seen by another thread that checks the flag.
     */
    private volatile boolean canceled = false;

    public Request(String url) {
        this.url = url;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public abstract static class Parse<T> extends Request implements Callback<T> {

        public Parse(String url) {
            super(url);
        }

        public abstract T parse(byte[] data) throws Exception;
    }
}
