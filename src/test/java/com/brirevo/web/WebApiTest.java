/*
 * Exercises the HTTP API of the server the app starts, through HostApplication's api and call
 * helpers, which send a JSON body or raw bytes along with a token. setUp logs in as super before
 * each test, and get and post always pass the current token, so setting token to null or logging
 * in as another account changes every call after it. Replies are JSON objects read through
 * success, code, msg and data, with failures reported in the body rather than thrown. The tests
 * share one server and database and rely on its seed data: the road scene, two roles and a nested
 * dept tree.
 */
package com.brirevo.web;

import static com.brirevo.bike.HostApplication.api;
import static com.brirevo.bike.HostApplication.call;
import static com.brirevo.bike.HostApplication.launch;
import static com.brirevo.bike.HostApplication.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirevo.ble.factory.IBleFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.component.ServiceUtil;
import com.common.consts.VitalEnum;
import com.db.modules.body.entity.VitalSign;
import com.db.modules.body.service.IVitalSignService;
import com.common.config.AssetConfig;
import com.common.config.SystemConfig;
import com.inuker.bluetooth.library.SimulatedRadio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;

/**
 * The HTTP API through the real server that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {
    /**
     * Token for the current account; tests replace it to call as another account or as nobody.
     */
    private String token;

    /**
     * Sends the request with no body and the current token.
     */
    private JSONObject get(String path) throws IOException {
        return api(path, null, token);
    }

    private JSONObject post(String path, String json) throws IOException {
        return api(path, json, token);
    }

    @Before
    public void setUp() throws IOException {
        token = login("super", "super123456");
    }

    @Test
    public void loginGivesATokenThatOpensTheRoutes() throws IOException {
        JSONObject info = get("/system/auth/user-info");
        assertEquals("super", info.getJSONObject("data").getString("account"));
        assertEquals("administrator", info.getJSONObject("data").getString("authority"));
        JSONObject scenes = get("/bike/scene/list");
        assertEquals("road", scenes.getJSONArray("data").getJSONObject(0).getString("code"));
        // Logging in again as super returns user id 1, the seeded administrator.
        assertEquals(1L, post("/system/auth/login", "{\"account\":\"super\",\"password\":\"super123456\"}")
                .getJSONObject("data").getLongValue("userId"));
    }

    @Test
    public void appInfoGivesTheManifestVersionAndTheDeviceAddress() throws IOException {
        JSONObject info = get("/system/local/getAppInfo").getJSONObject("data");
        assertEquals(1, info.getIntValue("versionCode"));
        assertEquals("1.0.0", info.getString("versionName"));
        // The user URL joins the loopback address with the configured web port.
        assertEquals("http://127.0.0.1:" + AssetConfig.getInstance().getWebPort() + "/user", info.getString("userUrl"));
    }

    @Test
    public void errorsComeBackAsResults() throws IOException {
        // Without a token the route replies with code 401 in the body instead of failing the call.
        token = null;
        assertEquals(401, get("/system/auth/user-info").getIntValue("code"));
        assertEquals("用户名或密码错误", post("/system/auth/login", "{\"account\":\"super\",\"password\":\"nope\"}").getString("msg"));
        token = login("super", "super123456");
        assertEquals("账号不能为空", post("/system/user/add", "{\"password\":\"abcd12345\"}").getString("msg"));
        assertEquals("授权码不正确", post("/system/local/inputSn?code=abc", "{}").getString("msg"));
        // A rejected activation code leaves the tenant id unset.
        assertNull(SystemConfig.getSystemTenantId());
    }

    @Test
    public void dbConsoleListsNamesItsRoutesTake() throws IOException {
        // The db list returns service names; the role service is found by its name suffix, and its
        // list route returns the two seeded roles.
        String name = get("/system/db/list").getJSONArray("data").stream().map(Object::toString)
                .filter(n -> n.endsWith("IRoleService")).findFirst().orElseThrow();
        assertEquals(2, get("/system/db/" + name + "/list").getJSONArray("data").size());
    }

    @Test
    public void configUpdatesGoThroughTheRegisteredService() throws IOException {
        // A config written through the route must then appear in the list the same service
        // returns.
        assertTrue(post("/system/systemConfig/updateConfig", "{\"key\":\"ble_mode\",\"value\":\"mock\"}").getBooleanValue("success"));
        assertTrue(get("/system/systemConfig/getConfigs").getJSONArray("data").stream()
                .anyMatch(c -> "ble_mode".equals(((JSONObject) c).getString("key"))));
    }

    @Test
    public void grantedChildMenusAreInTheRoleKeys() throws IOException {
        // Every entry the buttons route returns has category 2.
        assertTrue(get("/system/auth/buttons").getJSONArray("data").stream()
                .allMatch(m -> ((JSONObject) m).getIntValue("category") == 2));
        // Role 2 is granted menus 1 and 2, then a new account with that role logs in; its
        // role-tree keys come back as the strings "1" and "2".
        post("/system/role/grant", "{\"roleIds\":[2],\"menuIds\":[1,2]}");
        post("/system/user/add", "{\"account\":\"bob\",\"password\":\"abcd12345\",\"roleId\":\"2\"}");
        token = login("bob", "abcd12345");
        assertEquals(java.util.List.of("1", "2"), get("/system/menu/role-tree-keys?roleIds=2").getJSONArray("data")
                .toJavaList(String.class));
    }

    /**
     * Builds a multipart body by hand with one file part; the boundary must match the one in the
     * Content-Type header, parts are separated by CRLF, and the closing boundary ends with two
     * dashes.
     */
    private JSONObject upload(byte[] sheet) throws IOException {
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"users.xlsx\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(sheet);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return JSONObject.parseObject(new String(call("POST", "/system/user/import", token,
                "multipart/form-data; boundary=" + boundary, body.toByteArray()), StandardCharsets.UTF_8));
    }

    /**
     * Finds an account in the user list by exact match, or null if it is absent.
     */
    private JSONObject user(String account) throws IOException {
        return (JSONObject) get("/system/user/list").getJSONArray("data").stream()
                .filter(u -> account.equals(((JSONObject) u).getString("account"))).findFirst().orElse(null);
    }

    @Test
    public void usersImportFromTheExcelTemplate() throws IOException {
        // The exported template holds a sample row for aabbc, which importing it unchanged must
        // add.
        byte[] template = call("GET", "/system/user/exportModule", token, null, null);
        upload(template);
        assertTrue(user("aabbc") != null);

        // a blank header cell and a blank row inside the sheet
        XSSFWorkbook book = new XSSFWorkbook();
        Sheet sheet = book.createSheet();
        // The header row has a blank middle column and row 2 is blank, so the importer must map
        // columns by header text and skip the empty row, and the row after it must still be read.
        String[][] rows = {{"账号", null, "姓名"}, {"carl", null, "Carl"}, null, {"dora", null, "Dora"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; rows[r] != null && c < 3; c++) {
                // A row is created only when it first gets a cell, so the null entry leaves row 2
                // absent from the sheet.
                if (rows[r][c] != null) (sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(rows[r][c]);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        book.write(file);
        upload(file.toByteArray());
        assertEquals("Carl", user("carl").getString("realName"));
        assertTrue(user("dora") != null);

        // Half of the template is not a readable workbook, and the import reports failure instead
        // of throwing.
        assertFalse(upload(Arrays.copyOf(template, template.length / 2)).getBooleanValue("success"));
    }

    @Test
    public void reportsListOpenSessionsAndSkipEmptyReadings() throws IOException {
        token = login("super", "super123456");
        // One heart reading with no value and one with 80 are saved for user 1; the report lists a
        // single record, so the empty reading adds none.
        for (String val : new String[]{null, "80"}) {
            VitalSign sign = new VitalSign();
            sign.setUserId(1L);
            sign.setVitalType(VitalEnum.HEART.getType());
            sign.setVal(val);
            sign.setRecordTime(new Date());
            ServiceUtil.getService(IVitalSignService.class).saveOrUpdate(sign);
        }
        JSONArray records = get("/bike/report/page?query=" + URLEncoder.encode("{\"current\":1,\"size\":10}", "UTF-8"))
                .getJSONObject("data").getJSONArray("records");
        assertEquals(1, records.size());
        assertTrue(get("/bike/report/getById?num=3&id=" + records.getJSONObject(0).getString("id")).getBooleanValue("success"));
    }

    @Test
    public void bleRoutesActOnTheDriver() throws IOException {
        // Before any driver has been launched, reconnect reports failure.
        assertFalse(get("/system/local/reconnect").getBooleanValue("success"));
        SimulatedRadio.reset();
        SimulatedRadio.add("Sport02-A", "AA:00:00:00:00:01", -50, new byte[0]);
        SystemConfig.updateConfigByDb(IBleFactory.CONFIG_KEY_BLE, IBleFactory.MODEL_BIKE_YK);
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        // After launch the bike is connected and the route reports status 16, as the driver tests
        // expect.
        assertEquals(16, get("/system/local/getBleStatus").getJSONObject("data").getIntValue("status"));
        assertTrue(get("/system/local/reconnect").getBooleanValue("success"));
    }

    @Test
    public void deptTreeNestsTheSeedDepts() throws IOException {
        // The first root's first child's first child is the dept with id 3, so the tree nests
        // three levels deep.
        JSONObject school = get("/system/dept/tree").getJSONArray("data").getJSONObject(0);
        assertEquals(3, school.getJSONArray("children").getJSONObject(0).getJSONArray("children")
                .getJSONObject(0).getIntValue("id"));
    }
}
