/*
 * Wraps android.os.Trace; every begin needs a matching end on the same thread.
 */
package tracing;

import android.os.Trace;

public final class TraceSections {
    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
