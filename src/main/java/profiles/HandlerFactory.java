/*
 * Wraps Handler.createAsync, whose posted work is not held back by synchronization barriers such
 * as display vsync.
 */
package profiles;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
