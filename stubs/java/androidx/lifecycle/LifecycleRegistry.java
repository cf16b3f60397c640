// Stand-in for AndroidX's LifecycleRegistry (an AAR): keeps the state that the events lead to.
package androidx.lifecycle;

public class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Only records the target state; AndroidX's registry also dispatches the event to its
        // added observers.
        this.state = event.getTargetState();
    }
}
