/*
 * A cb_2 subclass whose a() logs manager.u(null) at INTERNAL verbose level, then, if manager.d is
 * set, hands manager.C() to manager.d.j.h. Assigning the p1_2 field to a t1_2 local means p1_2 is
 * a t1_2.
 */
package app.callbacks;

import com.ironsource.cb_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.p1_2;
import com.ironsource.t1_2;
import com.ironsource.v_2;

public final class ReportTask extends cb_2 {

    public final p1_2 manager;

    public ReportTask(p1_2 reportingManager) {
        this.manager = reportingManager;
    }

    @Override
    public final void a() {
        t1_2 reportingManager = this.manager;
        IronLog.INTERNAL.verbose(reportingManager.u(null));
        v_2 reporter = reportingManager.d;
        // When manager.d is null, only the log line is produced and nothing is reported.
        if (reporter != null) {
            reporter.j.h(reportingManager.C());
        }
    }
}
