/*
 * Asks the client's measurement service, which must be non-null, to generate an event id for the
 * result sink; if the task fails, onError delivers null to the sink instead.
 */
package unnamed;

public final class EventIdTask extends MeasurementClient.Task {
    public final ResultSink callback;
    public final MeasurementClient client;

    public EventIdTask(MeasurementClient client, ResultSink sink) {
        client.super();
        this.callback = sink;
        this.client = client;
    }

    @Override
    public final void execute() {
        ((MeasurementService) Checks.notNull(MeasurementClient.getService(this.client))).generateEventId(this.callback);
    }

    @Override
    public final void onError() {
        this.callback.deliver(null);
    }
}
