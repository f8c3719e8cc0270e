package com.valrovan.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrovan.TestSupport;
import com.valrovan.official.activity.OverSeaLoginMainActivity;
import com.valrovan.official.activity.OverSeaPayWebActivity;
import com.valrovan.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the example game under Robolectric against the stand-in server, doing the player's part:
 * a guest login on the login screen, then closing the pay page without paying.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        StandInServer.start();
        // setup() takes the activity through create, start and resume, so onCreate has already
        // called the SDK init when this returns.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        Intent login = awaitStarted(game.get(), OverSeaLoginMainActivity.class);
        System.out.println("[player] taps the guest login");
        // The "guest" tag is set by OverSeaLoginMainActivity.showLoginTypes on each button, so
        // this finds a button only if the login types included "guest".
        Robolectric.buildActivity(OverSeaLoginMainActivity.class, login).setup().get()
                .getWindow().getDecorView().findViewWithTag("guest").performClick();
        Intent pay = awaitStarted(game.get(), OverSeaPayWebActivity.class);
        System.out.println("[player] closes the pay page " + pay.getStringExtra("url") + " without paying");
        // Destroying the pay screen runs its onDestroy, which runs the close action given to
        // OverSeaPayWebActivity.start; that is how closing without paying leads to a pay result.
        Robolectric.buildActivity(OverSeaPayWebActivity.class, pay).setup().destroy();
        // Both "pay onSuccess" and "pay onFailure" start with "pay ", so either result ends the
        // wait.
        TestSupport.await(() -> GameActivity.sLastLine.startsWith("pay "));
        game.pause().stop().destroy();
    }

    /**
     * It peeks first, so a started intent for another screen is not consumed while waiting; only
     * the matching head intent is then removed with getNextStartedActivity.
     */
    private static Intent awaitStarted(GameActivity game, Class<?> screen) {
        TestSupport.await(() -> {
            Intent next = shadowOf(game).peekNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return shadowOf(game).getNextStartedActivity();
    }
}
