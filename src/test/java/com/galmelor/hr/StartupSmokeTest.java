package com.galmelor.hr;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupSmokeTest extends AppTestBase {
    @Test
    public void starts() {
        AppActivity activity = launch();
        System.out.println("HITS " + server.hits);
        assertTrue(com.brasaren.api.hrsdk.getInstance().IsInit());
    }
}
