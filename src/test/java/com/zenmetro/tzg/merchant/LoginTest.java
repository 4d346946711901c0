/*
 * Drives the login screen through its binding against a local server whose reply each test sets.
 * Empty fields are refused before any request is sent. A "200" reply saves the login and opens the
 * index page, another code toasts the server's message, and an unreachable server toasts the
 * connection message.
 */
package com.zenmetro.tzg.merchant;

import static com.zenmetro.tzg.merchant.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvivel.rxretrofit.utils.SPUtils;
import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.base.BaseWebViewActivity;
import com.zenmetro.tzg.merchant.databinding.ActivityLoginBinding;
import com.zenmetro.tzg.merchant.model.LoginModel;
import com.zenmetro.tzg.merchant.ui.activity.LoginActivity;
import com.zenmetro.tzg.merchant.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with its own freshly set-up
     * login screen.
     */
    private final LoginActivity mActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final ActivityLoginBinding mBinding = TestServer.binding(mActivity);

    private void login(String name, String password) {
        mBinding.userName.setText(name);
        mBinding.userPsw.setText(password);
        mBinding.login.performClick();
    }

    @Test
    public void emptyFieldsAreToldAndNothingIsSent() throws Exception {
        try (TestServer server = new TestServer()) {
            login("", "pw");
            assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
            login("demo", "");
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            // Gives a request sent in the background time to arrive before checking that none did.
            Thread.sleep(200);
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    public void successSavesLoginAndOpensIndex() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer = "{\"code\":\"200\",\"message\":\"登录成功\",\"user_id\":\"1001\",\"token\":\"abc\"}";
            login("demo", "demo123");
            // The screen finishing marks a successful login, so the test waits for it before
            // reading any results.
            waitFor(() -> mActivity.isFinishing());
            String request = server.requests.get(0);
            assertTrue(request.contains("m=User&a=checkLogin") && request.endsWith(" user_name=demo&pwd=demo123"));
            // Everything before the first space is the URL, so the password travels only in the
            // body.
            assertFalse(request.substring(0, request.indexOf(' ')).contains("pwd"));
            assertTrue(TzgApplication.getAppInstance().isLogin());
            assertEquals("abc", TzgApplication.getAppInstance().getToken());
            assertEquals("1001", ((LoginModel) SPUtils.get(mActivity, "login_info")).getUserId());
            // The index page opens in BaseWebViewActivity, with the URL in the "url" extra.
            Intent web = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(Constants.INDEX_URL, web.getStringExtra("url"));
        }
    }

    @Test
    public void refusalToastsServerMessage() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer = "{\"code\":\"1002\",\"message\":\"用户名或密码错误\"}";
            login("demo", "wrong");
            // Code 1002 is not "200", so the server's own message is what gets toasted.
            waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(mActivity.isFinishing());
            assertFalse(TzgApplication.getAppInstance().isLogin());
        }
    }

    @Test
    public void noServerToastsNetworkMessage() throws Exception {
        TestServer server = new TestServer();
        // Closing the server first leaves nothing to connect to. The request fails with the
        // connection message, the same one LibraryTest expects for a ConnectException.
        server.close();
        login("demo", "demo123");
        waitFor(() -> "网络链接异常，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mActivity.isFinishing());
    }
}
