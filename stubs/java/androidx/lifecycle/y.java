// Stand-in for AndroidX's process lifecycle owner (an AAR): its counters, flags and registry.
package androidx.lifecycle;

public class y {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry();
}
