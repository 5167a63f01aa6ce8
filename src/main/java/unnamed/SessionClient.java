/*
 * Contract for an asynchronous request client: request reports success or failure through
 * Callback, with cancel and cleanup hooks.
 */
package unnamed;

public interface SessionClient {

    public interface Callback {
        void onFailure(Exception exc);

        void onSuccess(Object data);
    }

    Class getType();

    ResultInfo getResult();

    void cancel();

    void request(RequestParams params, Callback callback);

    void cleanup();
}
