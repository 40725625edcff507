/*
 * Base class holding one v_2 reporter, shared by subclasses through report, which adds the current
 * wall-clock time.
 */
package app.callbacks;

import com.ironsource.t_2;
import com.ironsource.v_2;

import java.util.HashMap;

public abstract class ReportingBase {

    public final v_2 reporter;

    public ReportingBase(v_2 reporterVar) {
        this.reporter = reporterVar;
    }

    /**
     * The timestamp is taken at the moment report is called, not when the event was created.
     */
    public final void report(t_2 reportEvent, HashMap hashMap) {
        v_2 reporterVar = this.reporter;
        reporterVar.a(reportEvent, hashMap, System.currentTimeMillis());
    }
}
