/*
 * Gives each outcome of a request its own callback method, so a caller handles every status the
 * server can send by implementing the whole interface.
 */
package telmeno.bll.net;

/**
 * Result of one request made through the RequestClient. OkHttpRequestClient calls exactly one
 * method per request, always on the main thread, chosen by the "status" field of the server's
 * reply: 0 onSuccess with the whole body parsed into T, 1 (or an IO/parse failure)
 * onRequestFailed, 2 (or no local network) onNetworkUnavailable, 3/4/6 and 100..105 the
 * onStatusN method of that number, any other status onUnhandledStatus.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onRequestFailed();

    void onNetworkUnavailable();

    void onStatus3();

    void onStatus4();

    void onStatus6();

    void onStatus100();

    void onStatus101();

    void onStatus102();

    void onStatus103();

    void onStatus104();

    void onStatus105();

    /**
     * Carries the raw status so codes without a method of their own still reach the caller.
     */
    void onUnhandledStatus(int status);
}
