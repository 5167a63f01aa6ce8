package unnamed;

public final class DeferredSetRunnable implements Runnable {
    public final boolean enabled;
    public final StateController owner;

    public DeferredSetRunnable(StateController owner, boolean enabled) {
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StateController.getTarget(this.owner).setEnabled(this.enabled);
    }
}
