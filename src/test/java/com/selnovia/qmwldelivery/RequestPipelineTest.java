package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.request.AccountRequest;
import com.selnovia.qmwldelivery.request.LoginRequest;
import com.selnovia.qmwldelivery.request.UpgradeRequest;

import org.cj.exception.ResponseException;
import org.cj.exception.SessionExpiredException;
import org.junit.Test;

/** The request pipeline against the replacement backend, through RequestHelper as the screens use it. */
public class RequestPipelineTest extends ServerTestBase {

    @Test
    public void passwordLoginKeepsTheSessionForTheNextRequest() {
        Outcome login = send(new LoginRequest("13800000001", "123456"));
        assertEquals("13800000001", ((LoginRequest) login.success).getUser().getDescription());
        assertFalse(AppConfig.getInstance().getSid().isEmpty());

        Outcome account = send(new AccountRequest());
        assertNull(account.requestError);
        assertEquals("500.00", ((AccountRequest) account.success).getAccount().getRegion());
    }

    @Test
    public void wrongPasswordReachesOnRequestErrorWithTheServersMessage() {
        Outcome o = send(new LoginRequest("13800000001", "654321"));
        assertNull(o.success);
        assertTrue(o.requestError instanceof ResponseException);
        assertEquals("密码错误", ((ResponseException) o.requestError).getErrorMessage());
    }

    @Test
    public void unknownSessionGoesToOnError() {
        AppConfig.getInstance().setSid("0123456789abcdef0123456789abcdef");
        Outcome o = send(new AccountRequest());
        assertTrue(o.error instanceof SessionExpiredException);
    }

    @Test
    public void versionCheckGivesNoOptionalAndForcedUpdate() {
        String version = AppConfig.getInstance().getClientVersion();
        server.store.setUpgrade(version, false, "", "");
        assertEquals("0", ((UpgradeRequest) send(new UpgradeRequest()).success).resultCode);

        server.store.setUpgrade(version + ".1", false, "新版本", "");
        UpgradeRequest optional = (UpgradeRequest) send(new UpgradeRequest()).success;
        assertEquals("1", optional.resultCode);
        assertTrue(optional.getUpgrade().getUrl().startsWith("http://127.0.0.1:"));

        server.store.setUpgrade(version + ".1", true, "必须更新", "");
        assertEquals("2", ((UpgradeRequest) send(new UpgradeRequest()).success).resultCode);
    }
}
