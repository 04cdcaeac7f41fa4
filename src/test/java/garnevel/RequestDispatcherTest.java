/*
 * Runs a RequestDispatcher over three queued requests and checks what reaches the callbacks:
 * nothing for a canceled request, the text for a readable file and an exception for a missing
 * file, and no more once the dispatcher is interrupted.
 */
package garnevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

public class RequestDispatcherTest {

    /**
     * Holds both results and errors in arrival order, and take blocks until the next one arrives.
     */
    private final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<>();

    private Request.Parse<String> request(Path file) {
        return new Request.Parse<String>(file.toUri().toString()) {
            public String parse(byte[] data) { return new String(data); }
            public void onResponse(String response) { got.add(response); }
            public void onFailure(Exception error) { got.add(error); }
        };
    }

    /**
     * The timeout makes a blocked take fail the test.
     */
    @Test(timeout = 10000)
    public void deliversInOrderSkipsCanceledAndStops() throws Exception {
        Path file = Files.writeString(Files.createTempFile("body", ".txt"), "hello");
        file.toFile().deleteOnExit();
        // Runnable::run makes each callback run on the thread that delivers it, so results reach
        // got without another thread.
        RequestQueue queue = new RequestQueue(Runnable::run);
        Request.Parse<String> canceled = request(file);
        // The request is canceled before it is queued, so the first take must yield the second
        // request's "hello".
        canceled.cancel();
        queue.networkQueue().add(canceled);
        queue.networkQueue().add(request(file));
        // Appending ".missing" names a file that does not exist, so opening it must end in
        // onFailure.
        queue.networkQueue().add(request(Path.of(file + ".missing")));
        RequestDispatcher dispatcher = new RequestDispatcher(queue);
        dispatcher.start();
        assertEquals("hello", got.take());
        assertTrue(got.take() instanceof Exception);
        dispatcher.interrupt();
        dispatcher.join();
        // Empty after join, so the canceled request never produced a late callback.
        assertTrue(got.isEmpty());
    }
}
