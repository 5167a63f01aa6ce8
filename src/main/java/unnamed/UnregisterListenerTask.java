package unnamed;

public final class UnregisterListenerTask extends MeasurementClient.Task {
    public final MeasurementClient.EventListener listener;
    public final MeasurementClient session;

    public UnregisterListenerTask(MeasurementClient client, MeasurementClient.EventListener eventListener) {
        client.super();
        this.listener = eventListener;
        this.session = client;
    }

    @Override
    public final void execute() {
        ((MeasurementService) Checks.notNull(MeasurementClient.getService(this.session))).unregisterOnMeasurementEventListener(this.listener);
    }
}
