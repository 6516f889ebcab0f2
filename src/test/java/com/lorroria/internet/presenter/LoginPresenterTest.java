/*
 * Drives LoginPresenter against the StubServer started through TestServer before each test and
 * stopped after it, with a Recorder standing in as the LoginView. Presenter answers arrive
 * asynchronously, so each test waits through TestServer.waitFor, which runs the main looper, until
 * the recorder has an answer, and then checks it.
 */
package com.lorroria.internet.presenter;

import android.app.Activity;

import com.lorroria.TestServer;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private StubServer server;
    /**
     * JUnit makes a new test instance per test, so each test begins with an empty Recorder.
     */
    private final Recorder view = new Recorder();

    @Before
    public void setUp() {
        server = TestServer.start();
        // One plain activity is created and set up before each test, after TestServer.start has
        // reset the app's statics.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rightPasswordCallsBackLoginWithTheUser() throws Exception {
        new LoginPresenter(view).login("test", "123456", "account");
        // Waiting for either outcome makes a rejected login fail on the error assertion below
        // rather than time out.
        TestServer.waitFor(() -> view.login != null || view.error != null);
        assertEquals(null, view.error);
        JSONObject user = view.login.getJSONArray("list").getJSONObject(0);
        assertEquals("test", user.getString("UserName"));
        assertFalse(user.getString("UserId").isEmpty());
        // The presenter must also close its loading state through stop() after success.
        assertTrue(view.stopped);
    }

    @Test
    public void phoneLoginAndWrongPassword() throws Exception {
        new LoginPresenter(view).login("test", "wrong", "account");
        TestServer.waitFor(() -> view.error != null || view.login != null);
        assertEquals(null, view.login);
        assertFalse(view.error.isEmpty());

        // Cleared so the next wait is not satisfied at once by the error left from the wrong
        // password.
        view.error = null;
        // The same password succeeds in phone mode with the phone number as the user name, and
        // answers for the user "test".
        new LoginPresenter(view).login("13800000001", "123456", "phone");
        TestServer.waitFor(() -> view.login != null || view.error != null);
        assertEquals("test", view.login.getJSONArray("list").getJSONObject(0).getString("UserName"));
    }

    @Test
    public void emptyFieldsSendNothing() throws Exception {
        new LoginPresenter(view).login("", "123456", "account");
        new LoginPresenter(view).login("test", "", "account");
        // Checked without waiting: an empty user or password must be turned away before start()
        // would be called, so no request begins.
        assertFalse(view.started);
    }

    @Test
    public void updateCheckReadsTheVersion() throws Exception {
        new LoginPresenter(view).update();
        TestServer.waitFor(() -> view.update != null);
        // The update check answers with an "obj" object holding "Version_No".
        assertTrue(view.update.getJSONObject("obj").has("Version_No"));
    }

    /**
     * Keeps the last value from each LoginView callback in a field for the tests to poll; the
     * WeChat callbacks are not used here and are left empty.
     */
    static class Recorder implements LoginView {
        boolean started, stopped;
        String error;
        JSONObject login, update;

        @Override public void start() { started = true; }
        @Override public void stop() { stopped = true; }
        @Override public void error(String msg) { error = msg; }
        @Override public void login(JSONObject object) { login = object; }
        @Override public void update(JSONObject object) { update = object; }
        @Override public void wxLogin(JSONObject object) { }
        @Override public void wxOpenid(JSONObject object) { }
        @Override public void getAppid(JSONObject object) { }
        @Override public void bindingWx(JSONObject object) { }
    }
}
