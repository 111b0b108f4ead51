// Stand-in servers' starter: a surefire RunListener that starts them before the first test class (before Conscrypt).
package com.selvitia.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInsListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandIns.start();
    }
}
