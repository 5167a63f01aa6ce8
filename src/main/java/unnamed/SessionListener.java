/*
 * Receives close and update notifications for a session handle.
 */
package unnamed;

public interface SessionListener {
    void onClose(SessionHandle session);

    void onUpdate(SessionHandle session, SessionUpdate update);
}
