/*
 * On lifecycle start, builds a text dump of every live thread's stack and stores it in the static
 * s2_2.k, replacing any earlier dump; stop does nothing.
 */
package app.callbacks;

import com.ironsource.s2_2;

import java.util.Map;
import java.util.Set;

public final class ThreadDumpCollector implements LifecycleListener {

    @Override
    public final void onStart() {

        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        StringBuilder sb = new StringBuilder(128);

        Set<Thread> keySet = allStackTraces.keySet();
        for (Thread thread : keySet) {

            // The stack is fetched again from the thread instead of using the map value, so it can
            // differ from the snapshot; threads with no frames are left out.
            StackTraceElement[] stackTrace = thread.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {

                // For example, a runnable thread named main with id 1 gives the header "*** Thread
                // Name main Thread ID 1 (RUNNABLE) ***", followed by one line per frame that ends
                // with the state.
                sb.append("*** Thread Name ").append(thread.getName());
                sb.append(" Thread ID ").append(thread.getId());
                sb.append(" (").append(thread.getState().toString()).append(") ***\n");
                for (StackTraceElement element : stackTrace) {

                    sb.append(element.toString()).append(" ").append(thread.getState().toString()).append("\n");
                }
            }
        }

        s2_2.k = sb.toString();

    }

    @Override
    public final void onStop() {
    }
}
