package com.obrerio.hyc;

import android.app.Activity;

import com.obrerio.hyc.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): opens the app from its launcher intent as a user would, lets the
 * splash pass, prints the screen that shows and draws it to target/start.png. The app talks to
 * the back-end replacement (stubs/server), started here on 127.0.0.1.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend server = Backend.shared();
        System.out.println("Back end: " + server.address() + " (SMS codes sent: GET " + server.address() + "/sms)");
        Activity splash = Ui.start(Ui.launcher());
        Ui.idleFor(4000);
        Activity screen = Ui.next(splash);
        Ui.settle(1500);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + Ui.texts(screen.getWindow().getDecorView()));
        File png = new File("target/start.png");
        Ui.png(screen, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
