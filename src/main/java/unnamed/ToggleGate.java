/*
 * Wraps either a ToggleTarget (kind 0) or a ToggleCoordinator (kind 1) behind a flag that starts
 * false. tryDeactivate acts only when gate.tryAcquire() succeeds: it releases the target, or
 * counts down the coordinator's pending work.
 */
package unnamed;

public final class ToggleGate {
    public final Object target;
    /**
     * Decides how target is cast in tryDeactivate; any value other than 1 is treated as a
     * ToggleTarget.
     */
    public final int kind;
    public final StateFlag gate;

    public ToggleGate(ToggleTarget target) {
        this.kind = 0;
        this.target = target;
        this.gate = Checks.createFlag(false);
    }

    public ToggleGate(ToggleCoordinator coordinator) {
        this.kind = 1;
        this.target = coordinator;
        this.gate = Checks.createFlag(false);
    }

    public boolean isActive() {
        switch (this.kind) {
            case 1: {
                return this.gate.get();
            }
            default: {
                return this.gate.get();
            }
        }
    }

    public boolean tryDeactivate() {
        switch (this.kind) {
            case 1: {
                if (!this.gate.tryAcquire()) {
                    return false;
                }
                ToggleCoordinator target = (ToggleCoordinator) this.target;
                boolean scheduleNow;
                synchronized (target.lock) {
                    // The decrement and the check both happen under the coordinator's lock. A new
                    // job is launched and stored in target.job only when the count reaches zero
                    // and the coordinator is not stopped. For example, with pendingCount 2, the
                    // second successful call launches it.
                    scheduleNow = --target.pendingCount == 0 && !target.stopped;
                    if (scheduleNow) {
                        target.job = CoroutineLauncher.launch((CoroutineScopeHolder) target.scope, null, new CoroutineBlock(target, null, 15), 3);
                    }

                }
                return true;
            }
            default: {
                if (!this.gate.tryAcquire()) {
                    return false;
                }
                ((ToggleTarget) this.target).release(null);
                return true;
            }
        }
    }
}
