/*
 * Plays AppActivity under Robolectric: each test starts it, calls FacebookSDK's static entry
 * points and answers every screen started for a result. openedScreen drains the main looper and
 * takes the next started screen; answer sends a result back through the activity to
 * FacebookSDK.onActivityResult and drains again. Outcomes are checked as the native calls
 * GameNatives records, in order, and for events as the lines ShadowLog keeps.
 */
package com.evrabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the example game: calls FacebookSDK as the game's C++ would and answers each screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    private ActivityController<AppActivity> game;

    @Before
    public void forgetTheLastGame() {
        GameNatives.calls.clear();
        // Token and profile are static, so without this a token left by an earlier test would let
        // login answer at once.
        LoginManager.getInstance().logOut();
    }

    @After
    public void endGame() {
        // The teardown test has already destroyed the activity itself.
        if (!game.get().isDestroyed()) {
            game.pause().stop().destroy();
        }
    }

    private void start(boolean facebookAppInstalled) {
        if (facebookAppInstalled) {
            PackageInfo facebookApp = new PackageInfo();
            facebookApp.packageName = "com.facebook.katana";
            // With com.facebook.katana installed, ShareDialog.canShow and AppInviteDialog.canShow
            // become true, so share and invite open the app's screens.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
        }
        // setup runs create, start and resume, so onCreate has initialized FacebookSDK before a
        // test calls it.
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs what the game posted; returns the screen it opened, or null. */
    private Intent openedScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        // Taking a screen removes it, so a later call sees only screens started since.
        IntentForResult screen = shadowOf(game.get()).getNextStartedActivityForResult();
        return screen == null ? null : screen.intent;
    }

    private void answer(Intent screen, int resultCode, Intent data) {
        // The result comes back with the request code the screen was started with, so
        // CallbackManager can pick the callback registered for that code; idling then runs any
        // work posted from it.
        shadowOf(game.get()).receiveResult(screen, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent signedIn(String token) {
        // No expires extra, so LoginManager uses Long.MAX_VALUE and this token never expires.
        return new Intent().putExtra("token", token)
                .putStringArrayListExtra("permissions", new ArrayList<>(List.of(FacebookSDK.PERMISSION)))
                .putExtra("user_id", "u1").putExtra("name", "Ann");
    }

    private static void share() {
        FacebookSDK.share("Title", "Text", "https://example.com/x");
    }

    private static void invite() {
        FacebookSDK.invite("https://example.com/app", "https://example.com/a.png");
    }

    @Test
    public void loginOpensTheSignInScreenThenAnswersAtOnceWhileTheTokenLasts() {
        start(false);
        FacebookSDK.login();
        Intent screen = openedScreen();
        assertEquals("com.facebook.LOGIN", screen.getAction());
        assertEquals(List.of("publish_actions"), screen.getStringArrayListExtra("permissions"));
        answer(screen, Activity.RESULT_OK, signedIn("tok-1"));
        // The first token is still current and unexpired, so this login reports it again without a
        // screen.
        FacebookSDK.login();
        assertNull(openedScreen());
        assertEquals(List.of("onLoginComplate(tok-1)", "onLoginComplate(tok-1)"), GameNatives.calls);
    }

    @Test
    public void cancelAndDisabledLoginReachNoNativeCallAndAnExpiredTokenSignsInAgain() {
        start(false);
        FacebookSDK.login();
        answer(openedScreen(), Activity.RESULT_CANCELED, null);
        // With initComponent's first flag false, a successful sign-in reaches no native call
        // either, as the assertion below shows.
        FacebookSDK.initComponent(false, true, true);
        FacebookSDK.login();
        // expires 0 is epoch millisecond 0; System.currentTimeMillis() > 0 makes isExpired true,
        // so the next login opens the screen again.
        answer(openedScreen(), Activity.RESULT_OK, signedIn("tok-old").putExtra("expires", 0L));
        assertEquals(List.of(), GameNatives.calls);
        FacebookSDK.login();
        assertEquals("com.facebook.LOGIN", openedScreen().getAction());
    }

    @Test
    public void logoutMakesLoginOpenTheSignInScreenAgain() {
        start(false);
        FacebookSDK.login();
        answer(openedScreen(), Activity.RESULT_OK, signedIn("tok-1"));
        // Afterwards login has no token to answer with, so it opens the screen.
        FacebookSDK.logout();
        FacebookSDK.login();
        assertEquals("com.facebook.LOGIN", openedScreen().getAction());
    }

    @Test
    public void withTheFacebookAppTheShareDialogOpensAndReportsPostWithoutIdOrCancel() {
        start(true);
        share();
        Intent screen = openedScreen();
        assertEquals(List.of("Title", "Text", "https://example.com/x"), List.of(screen.getStringExtra("title"),
                screen.getStringExtra("description"), screen.getStringExtra("url")));
        // This answer has no post_id, so Sharer.Result holds null, yet the game gets
        // onShareComplete(true).
        answer(screen, Activity.RESULT_OK, new Intent());
        share();
        answer(openedScreen(), Activity.RESULT_CANCELED, null);
        assertEquals(List.of("onShareComplete(true)", "onShareComplete(false)"), GameNatives.calls);
    }

    @Test
    public void loggedInWithPublishPermissionTheLinkIsPostedAtOnce() {
        start(false);
        FacebookSDK.login();
        answer(openedScreen(), Activity.RESULT_OK, signedIn("tok-1"));
        // The token grants FacebookSDK.PERMISSION, so the link is posted without any screen.
        share();
        assertNull(openedScreen());
        assertEquals(List.of("onLoginComplate(tok-1)", "onShareComplete(true)"), GameNatives.calls);
    }

    @Test
    public void loggedOutTheShareAsksForPublishPermissionThenPostsOnce() {
        start(false);
        share();
        Intent screen = openedScreen();
        assertEquals(List.of("publish_actions"), screen.getStringArrayListExtra("permissions"));
        // The sign-in answer sets the token, then the profile, before onSuccess runs; that profile
        // change replays the waiting share, so onShareComplete comes before onLoginComplate.
        answer(screen, Activity.RESULT_OK, signedIn("tok-1"));
        assertEquals(List.of("onShareComplete(true)", "onLoginComplate(tok-1)"), GameNatives.calls);
    }

    @Test
    public void afterTeardownAProfileChangeNoLongerReplaysAWaitingShare() {
        start(false);
        share();
        // Leaves the sign-in screen unanswered, so the share stays waiting.
        openedScreen();
        // Destroying must stop FacebookSDK's profile tracking; otherwise the profile set below
        // would replay the share.
        game.pause().stop().destroy();
        AccessToken.setCurrentAccessToken(new AccessToken("tok-1", List.of("publish_actions"), Long.MAX_VALUE, "u1"));
        Profile.setCurrentProfile(new Profile("u1", "Ann"));
        assertEquals(List.of(), GameNatives.calls);
    }

    @Test
    public void withTheFacebookAppTheInviteDialogOpensAndReportsSuccessOrCancel() {
        start(true);
        invite();
        Intent screen = openedScreen();
        assertEquals(List.of("https://example.com/app", "https://example.com/a.png"),
                List.of(screen.getStringExtra("app_link_url"), screen.getStringExtra("preview_image_url")));
        // CallbackManager turns the null answer into an empty Intent, and RESULT_OK without
        // error_message counts as success.
        answer(screen, Activity.RESULT_OK, null);
        invite();
        answer(openedScreen(), Activity.RESULT_CANCELED, null);
        assertEquals(List.of("onInviteComplete(true)", "onInviteComplete(false)"), GameNatives.calls);
    }

    @Test
    public void withoutTheFacebookAppNoInviteOpensAndAFailureIsReported() {
        start(false);
        invite();
        // Without the app canShow is false, so nothing opens and failure is reported at once.
        assertNull(openedScreen());
        assertEquals(List.of("onInviteComplete(false)"), GameNatives.calls);
    }

    @Test
    public void eventsAreLoggedForTheAppWithAndWithoutAValue() {
        start(false);
        FacebookSDK.initFBEvent("app-1");
        // An empty value logs the event alone; 2.5 goes to the logEvent overload that takes a
        // double.
        FacebookSDK.traceEvent("level", "");
        FacebookSDK.traceEvent("score", "2.5");
        List<String> logged = new ArrayList<>();
        ShadowLog.getLogsForTag("AppEventsLogger").forEach(log -> logged.add(log.msg));
        assertEquals(List.of("app=app-1 activated", "app=app-1 event=level", "app=app-1 event=score value=2.5"), logged);
    }
}
