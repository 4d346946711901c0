/*
 * Checks two cases. A login saved before startup is restored and then signs every request. A saved
 * login with nothing in it is neither restored nor sent.
 */
package com.zenmetro.tzg.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selvivel.rxretrofit.RxRetrofitUtils;
import com.selvivel.rxretrofit.utils.SPUtils;
import com.zenmetro.tzg.merchant.api.ApiService;
import com.zenmetro.tzg.merchant.app.TzgApplication;
import com.zenmetro.tzg.merchant.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void restoresSavedLoginAndSignsRequests() throws Exception {
        TzgApplication app = TzgApplication.getAppInstance();
        // Saves a login parsed from JSON the way a server reply is, then runs the application's
        // startup again so that it reads the saved login.
        SPUtils.put("login_info", new Gson().fromJson("{\"code\":\"200\",\"user_id\":\"7\",\"token\":\"t9\"}", LoginModel.class));
        app.onCreate();
        assertTrue(app.isLogin());
        assertEquals("7", app.getLoginUserId());
        assertEquals("t9", app.getToken());

        try (TestServer server = new TestServer()) {
            // blockingFirst waits for the reply, so the request is recorded before it is read. The
            // test reads that record as the URL, a space, then the form body.
            RxRetrofitUtils.createApi(ApiService.class).login("demo", "pw").blockingFirst();
            String request = server.requests.get(0);
            assertTrue(request, request.startsWith("http://api.example/api.php?m=User&a=checkLogin&user_id=7&token=t9&")
                    && request.endsWith(" user_name=demo&pwd=pw"));
            for (String parameter : new String[]{"os=android", "version=1.0.0", "g=Api1_0_0", "uuid"}) {
                assertTrue(request, request.contains("&" + parameter));
            }
        }
    }

    @Test
    public void loggedOutLoginIsNotRestoredAndRequestsCarryNoUser() throws Exception {
        TzgApplication app = TzgApplication.getAppInstance();
        // A LoginModel with no fields set, so it has no code, user ID or token.
        SPUtils.put("login_info", new LoginModel());
        app.onCreate();
        assertFalse(app.isLogin());

        try (TestServer server = new TestServer()) {
            RxRetrofitUtils.createApi(ApiService.class).login("demo", "pw").blockingFirst();
            assertFalse(server.requests.get(0).contains("user_id"));
        }
    }
}
