/*
 * Removes an event listener from the client's measurement service, which must be non-null, when
 * executed; client.super() makes the task an inner instance of that client.
 */
package unnamed;

public final class UnregisterListenerTask extends MeasurementClient.Task {
    public final MeasurementClient.EventListener listener;
    public final MeasurementClient client;

    public UnregisterListenerTask(MeasurementClient client, MeasurementClient.EventListener eventListener) {
        client.super();
        this.listener = eventListener;
        this.client = client;
    }

    @Override
    public final void execute() {
        ((MeasurementService) Checks.notNull(MeasurementClient.getService(this.client))).unregisterOnMeasurementEventListener(this.listener);
    }
}
