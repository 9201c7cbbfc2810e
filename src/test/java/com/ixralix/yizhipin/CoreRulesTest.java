/*
 * Checks the JSON helpers and validators the rest of the suite relies on. A login request
 * serialises its mobile field. A login reply parses into nested beans, and non-JSON text parses to
 * null. The ID-card and phone checks accept and reject sample inputs.
 */
package com.ixralix.yizhipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.request.LoginRequest;
import com.ixralix.yizhipin.utils.IDCardUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.Utils;

import org.junit.Test;

/** The rules the jobs rest on: JSON beans and the identity checks. */
public class CoreRulesTest extends AppTestBase {

    @Test
    public void jsonBeansRoundTrip() {
        String body = new LoginRequest("13800000003", "1234").toJson();
        assertTrue(body.contains("\"mobile\":\"13800000003\""));
        assertFalse("the exclusion list is no part of the body", body.contains("\"list\""));
        ResLoginData data = JsonUtil.parseJsonToBean("{\"error_code\":0,\"error_msg\":\"ok\",\"data\":{\"token\":\"t\","
                + "\"user\":{\"user_id\":7,\"genre\":1}}}", ResLoginData.class);
        assertEquals("t", data.getData().getToken());
        assertEquals(7, data.getData().getUser().getUser_id());
        // Non-JSON text such as an HTML page yields null rather than an exception, so callers of
        // parseJsonToBean must check for null.
        assertNull(JsonUtil.parseJsonToBean("<html>", ResLoginData.class));
    }

    @Test
    public void identityChecks() {
        // An empty string means the number passed; the next number differs only in its last
        // character and must yield a message.
        assertEquals("", IDCardUtils.IDCardValidate("11010519491231002X"));
        assertNotEquals("", IDCardUtils.IDCardValidate("110105194912310021"));
        assertNotEquals("", IDCardUtils.IDCardValidate("1101051949123"));
        assertTrue(Utils.isPhoneNumberValid("13800000003"));
        assertFalse(Utils.isPhoneNumberValid("2380000000"));
    }
}
