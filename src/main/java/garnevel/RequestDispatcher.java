/*
 * A low-priority worker thread takes requests from the queue's network queue, runs each through
 * the queue's stack, and passes the result or any exception to the delivery executor, which calls
 * the request's callback. Canceled requests are skipped. The loop stops only when this class's
 * interrupt is called.
 */
package garnevel;

public class RequestDispatcher extends Thread {

    private final RequestQueue queue;

    private volatile boolean quit = false;

    public RequestDispatcher(RequestQueue queue) {
        this.queue = queue;
        setPriority(Thread.MIN_PRIORITY);
    }

    @Override
    public void interrupt() {
        // The flag is set before interrupting, so run can tell a shutdown from a stray interrupt
        // of take, which just resumes waiting.
        quit = true;
        super.interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request.Parse<?> request;
            try {
                request = queue.networkQueue().take();
            } catch (InterruptedException e) {
                if (quit) return;
                continue;
            }

            try {
                if (request.isCanceled()) continue;
                ResponseBody body = queue.stack().execute(request);
                // Cancellation can happen while execute runs, so it is checked again, and the body
                // is closed rather than delivered.
                if (request.isCanceled()) {
                    body.close();
                } else {
                    onResponse(request, body.result(request));
                }
            } catch (Exception e) {
                onFailure(request, e);
            }
        }
    }

    public void onResponse(final Callback callback, final Object response) {
        queue.executorDelivery().execute(new Runnable() {
            public void run() {
                try {
                    callback.onResponse(response);
                } catch (Exception error) {
                    // An exception thrown by the callback's own onResponse is passed back to it as
                    // a failure.
                    callback.onFailure(error);
                }
            }
        });
    }

    public void onFailure(final Callback<?> callback, final Exception error) {
        queue.executorDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error);
            }
        });
    }
}
