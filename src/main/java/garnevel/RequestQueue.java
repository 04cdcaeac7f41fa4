/*
 * Bundles the pending requests, the fetcher that opens them and the executor on which callbacks
 * run.
 */
package garnevel;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public record RequestQueue(LinkedBlockingQueue<Request.Parse<?>> networkQueue, HttpStack stack,
        Executor executorDelivery) {

    /**
     * Starts with an empty unbounded queue and a default HttpStack, so the caller supplies only
     * the executor.
     */
    public RequestQueue(Executor executorDelivery) {
        this(new LinkedBlockingQueue<>(), new HttpStack(), executorDelivery);
    }
}
