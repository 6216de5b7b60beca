package com.obrerio.hyc;

import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: the shared back-end replacement, reset to its seed, and a fresh local
 * state (logged out, the guide already seen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend server;

    @Before
    public void resetApp() {
        server = Backend.shared();
        server.reset();
        Ui.acceptTaps();
        UserInfoSharedPreferences.clearUserData();
        SysConfigSharedPreferences.setShowGuide(false);
    }
}
