/*
 * Checks the channel jobs through the account, basic, pay and UI adapters that Host creates from
 * ChannelAdaptervivo's classes. Setup sets the vivo app id, cp id and cp key as system properties
 * before Host.start, because app start copies them into SdkConfigVivo. Tests steer the vivo SDK
 * side with system properties and static VivoUnionSDK calls, then assert the callback lines from
 * CallbackPrinter or the captured log. After each test the properties are restored and the SDK's
 * static pay result is set back to unpaid.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.drateno.example.CallbackPrinter;
import com.drateno.example.Host;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.basic.BasicAdapterVivo;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.sdk.pay.PayAdapterVivo;
import com.drateno.sdk.pay.VivoSignUtils;
import com.drateno.sdk.ui.UIAdapterVivo;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** The channel jobs (account, basic, pay, UI) through the adapters that ChannelAdaptervivo hands the host. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    private final Properties saved = (Properties) System.getProperties().clone();
    private Host host;

    @Before
    public void start() throws Exception {
        System.setProperty("vivo_appId", "app-1");
        System.setProperty("vivo_cpid", "cp-1");
        System.setProperty("vivo_cpkey", "key-1");
        host = Host.start();
    }

    @After
    public void restore() {
        System.setProperties(saved);
        // The pay result is static SDK state, so without this reset a paid or cancelled setting
        // would carry into the next test.
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    /**
     * login is asserted to return true inside the start step, so a refused start fails the test
     * rather than waiting out the 5 s.
     */
    private List<String> login(String openid, String token) throws InterruptedException {
        System.setProperty("vivo.login.openid", openid);
        System.setProperty("vivo.login.token", token);
        return CallbackPrinter.run("login", p -> assertTrue(host.account.login(host.activity, false, "", p))).calls;
    }

    @Test
    public void channelHandsTheHostItsCodeVersionAndAdapters() {
        assertEquals("vivo", host.channel.getChannelCode());
        // The version the channel reports to the host is fixed here.
        assertEquals("2.4601.1", host.channel.getSDKVersion());
        assertEquals(Arrays.asList(AccountAdaptervivo.class, BasicAdapterVivo.class, PayAdapterVivo.class, UIAdapterVivo.class),
                Arrays.asList(host.account.getClass(), host.basic.getClass(), host.pay.getClass(), host.ui.getClass()));
    }

    @Test
    public void appStartCopiesConfigStartsTheSdkAndAsksForPhoneState() {
        assertEquals(Arrays.asList("app-1", "cp-1", "key-1"), Arrays.asList(SdkConfigVivo.APPID, SdkConfigVivo.CPID, SdkConfigVivo.CPKEY));
        // App start initialises the SDK with the copied app id exactly once.
        assertEquals(1, logged("initSdk appId=app-1"));
        assertFalse(SdkConfigVivo.ONLINE_NETWORK);
        System.setProperty("sdk_mode", "online");
        host.basic.onCreateApplication(RuntimeEnvironment.getApplication());
        // sdk_mode is read again on each onCreateApplication and must be exactly online: Online
        // turns the flag back off.
        assertTrue(SdkConfigVivo.ONLINE_NETWORK);
        System.setProperty("sdk_mode", "Online");
        host.basic.onCreateApplication(RuntimeEnvironment.getApplication());
        assertFalse(SdkConfigVivo.ONLINE_NETWORK);

        ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
        // The activity start asks for READ_PHONE_STATE with request code 0.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void loginAnswersSuccessCancelAndMissingToken() throws Exception {
        // Success passes the token first, then the openid, then an empty extra.
        assertEquals(Arrays.asList("onLogin(tok-1, open-1, )"), login("open-1", "tok-1"));
        // Empty openid and token answer as error code 1, while an openid without a token answers
        // as code 0.
        assertEquals(Arrays.asList("onFailed(1, )"), login("", ""));
        assertEquals(Arrays.asList("onFailed(0, )"), login("open-2", ""));
    }

    @Test
    public void loginStartedBySdkAndVivoLogoutReachTheHost() {
        System.setProperty("vivo.login.openid", "open-9");
        System.setProperty("vivo.login.token", "tok-9");
        // A login started on the SDK itself, not through the adapter, still reaches the adapter's
        // login listener, as the log shows.
        VivoUnionSDK.login(host.activity);
        idle();
        assertEquals(1, logged("loginOps success=true token=tok-9 openid=open-9 extra="));
        // A sign-out from the SDK reaches the activity's logout handling.
        VivoUnionSDK.signOut();
        idle();
        assertEquals(1, logged("logout Activity"));
    }

    @Test
    public void indentifyUserAnswersVerifiedUnverifiedAndFailed() throws Exception {
        System.setProperty("vivo.realname.verified", "true");
        System.setProperty("vivo.realname.age", "20");
        // A verified user answers 1, 0 and the age from the SDK.
        assertEquals("onResult(1, 0, age=20)", indentify());
        System.setProperty("vivo.realname.status", "3");
        // Status 3 answers like a verified user.
        assertEquals("onResult(1, 0, age=20)", indentify());
        System.setProperty("vivo.realname.status", "2");
        // Status 2 answers 0, 1 with age 0.
        assertEquals("onResult(0, 1, age=0)", indentify());
        System.setProperty("vivo.realname.status", "1");
        System.setProperty("vivo.realname.query", "fail");
        // Status 1 with a failing query also answers 0, 1.
        assertEquals("onResult(0, 1, age=0)", indentify());
        System.clearProperty("vivo.realname.query");
        System.setProperty("vivo.realname.verified", "false");
        // An unverified user answers 0, 0 with age 0.
        assertEquals("onResult(0, 0, age=0)", indentify());
    }

    private String indentify() throws InterruptedException {
        CallbackPrinter printer = CallbackPrinter.run("indentifyUser", p -> assertTrue(host.account.indentifyUser(host.activity, "", p)));
        // Exactly one answer is expected per call.
        assertEquals(1, printer.calls.size());
        return printer.calls.get(0);
    }

    private static User user() {
        User user = new User();
        user.setPlayerId("p-1");
        user.setNickName("Hero");
        user.setLevel(7);
        user.setPartyname("Guild");
        return user;
    }

    @Test
    public void submitUserReportsTheRole() {
        host.account.submitUser(host.activity, user());
        // The role uses the player id, level and nickname; both service area fields are 0.
        assertEquals(1, logged("reportRoleInfo VivoRoleInfo{roleId=p-1, roleLevel=7, roleName=Hero, serviceAreaId=0, serviceAreaName=0}"));
    }

    @Test
    public void paySendsASignedOrderAndAnswersPaidCancelledAndUnpaid() throws Exception {
        // Logging in first gives the open id used as channelUserid and extUid.
        login("open-1", "tok-1");
        ChannelPayInfo order = new ChannelPayInfo();
        order.setOrderId("order-1");
        order.setProductName("Gems");
        order.setProductDesc("60 gems");
        order.setProductPrice(19.99);
        // 19.99 becomes 1999, so the conversion does not just cut 19.99 * 100, which in double
        // arithmetic is slightly below 1999.
        assertEquals("orderAmount=1999&orderTitle=Gems&orderDesc=60 gems&extInfo=order-1&game_type=online&channelUserid=open-1",
                host.pay.createOrderExtra(order, user()));

        String unpaid = pay(order);
        // With the default unpaid result the pay answers 0, -2 and the order info.
        assertTrue(unpaid, unpaid.startsWith("onResult(0, -2, OrderResultInfo{cpOrderNumber=order-1, "));
        // The signed request as logged: party, role id and role name get their fixed prefixes, the
        // server name is fixed, and the signature follows from these fields and key-1.
        assertEquals(1, logged("orderAmount=1999, party=工会Guild, productDesc=60 gems, productName=Gems, roleId=角色IDp-1, "
                + "roleName=角色名Hero, serverName=gameserver, signature=702747d773a0786d1409b7129ab88ba0"));
        assertEquals(1, logged("extUid=open-1"));

        VivoUnionSDK.setPayResult(-1);
        // Result -1 answers 2, -1.
        assertTrue(pay(order).startsWith("onResult(2, -1, OrderResultInfo{cpOrderNumber=order-1, "));

        VivoUnionSDK.setPayResult(0);
        String paid = pay(order);
        // Result 0 answers 1, 0 with a JSON body whose channelOrderId is copied from transNo.
        assertTrue(paid, paid.startsWith("onResult(1, 0, {"));
        JSONObject result = new JSONObject(paid.substring("onResult(1, 0, ".length(), paid.length() - 1));
        assertEquals("order-1", result.getString("cpOrderNumber"));
        assertEquals(result.getString("transNo"), result.getString("channelOrderId"));
        // Querying missed orders after the paid order leaves the adapter's list empty, so the paid
        // order was reported complete.
        VivoUnionSDK.queryMissOrderResult("open-1");
        idle();
        assertTrue("a paid order is reported complete", PayAdapterVivo.orderResultInfoList.isEmpty());
    }

    private String pay(ChannelPayInfo order) throws InterruptedException {
        CallbackPrinter printer = CallbackPrinter.run("pay", p -> host.pay.pay(host.activity, order, null, "", user(), p));
        assertEquals(1, printer.calls.size());
        return printer.calls.get(0);
    }

    @Test
    public void missedOrdersAreMatchedWithCachedOrdersAndReported() throws Exception {
        // Caches two orders under the key the adapter reads; only o-1 has a matching held order.
        host.activity.getSharedPreferences("drateno_sdk", Context.MODE_PRIVATE).edit().putString("MissOrderProductData",
                "[{\"orderId\":\"o-1\",\"productName\":\"Gems\",\"channelOrderId\":\"T-a\"},{\"orderId\":\"o-2\",\"productName\":\"Gold\"}]").commit();
        VivoUnionSDK.holdUnfinishedOrder(new OrderResultInfo("o-1", "T-a", "600"));
        // o-9 is held by the SDK but is absent from the cache.
        VivoUnionSDK.holdUnfinishedOrder(new OrderResultInfo("o-9", "T-b", "100"));
        login("open-1", "tok-1");

        CallbackPrinter printer = new CallbackPrinter("queryMissOrder");
        assertTrue(host.pay.queryMissOrder(host.activity, printer));
        // Only the cached and held o-1 is answered, with its product name and the channel order
        // number as the response; o-9 is not.
        assertEquals(Arrays.asList("onResult(1, [o-1 Gems {\"orderNumber\":\"T-a\",\"privateKey\":\"\",\"publicKey\":\"\"}])"),
                printer.await().calls);

        login("open-1", "tok-1");
        // Nothing is left after the first query, so queryMissOrder returns false and starts no
        // job.
        assertFalse("both orders were reported complete", host.pay.queryMissOrder(host.activity, printer));
        VivoUnionSDK.holdUnfinishedOrder(new OrderResultInfo("o-1", "T-c", "600"));
        login("open-1", "tok-1");
        host.basic.onDestroy(host.activity);
        // Destroying the basic adapter drops the static list, and queryMissOrder then returns
        // false.
        assertNull(PayAdapterVivo.orderResultInfoList);
        assertFalse(host.pay.queryMissOrder(host.activity, printer));
        // T-c was never reported through the adapter, so the test reports it complete on the SDK
        // itself.
        VivoUnionSDK.reportOrderComplete(Arrays.asList("T-c"), true);
    }

    @Test
    public void communityAndBbsJumpToTheForum() {
        CallbackPrinter printer = new CallbackPrinter("openCommunity");
        host.ui.openCommunity(host.activity, printer);
        host.ui.openBBS(host.activity);
        // openCommunity answers at once without idling; openBBS gives no callback but also jumps,
        // hence two log entries.
        assertEquals(Arrays.asList("onResult(1, 0, )"), printer.calls);
        assertEquals(2, logged("jumpTo FORUM"));
    }

    @Test
    public void exitAnswersConfirmAndCancel() {
        assertEquals("onResult(1, 0, )", exit(DialogInterface.BUTTON_POSITIVE));
        // Confirm answers 1 and cancel answers 2.
        assertEquals("onResult(2, 0, )", exit(DialogInterface.BUTTON_NEGATIVE));
    }

    private String exit(int button) {
        CallbackPrinter printer = new CallbackPrinter("exit");
        host.ui.exit(host.activity, printer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The answer is posted, so the looper is idled before reading it.
        idle();
        assertEquals(1, printer.calls.size());
        return printer.calls.get(0);
    }

    @Test
    public void signatureDropsEmptyAndSignatureKeysAndSortsTheRest() {
        Map<String, String> params = new HashMap<>();
        params.put("c", "中文");
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        // The empty and null values are skipped, as are signature and signMethod, leaving
        // a=1&b=2&c=中文 sorted by key, to which & and the MD5 of key are appended before the final
        // MD5.
        params.put("none", null);
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        assertEquals("5b455f07e40d24ccf3386761f05eba96", VivoSignUtils.getVivoSign(params, "key"));
    }
}
