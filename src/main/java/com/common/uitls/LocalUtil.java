/*
 * Fills the shared AppConfig with device-local values: the Wi-Fi IPv4 address, an int derived from
 * the advertising ID, and a tenant id taken from an encoded authorization string or from the
 * Android ID. decodeInput also persists the tenant id through SystemConfig and can hand the raw
 * input to the app's Handler.
 */
package com.common.uitls;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.common.config.AppConfig;
import com.common.config.SystemConfig;
import com.common.exceptions.ServerRuntimeException;
import com.common.utils.Func;
import com.common.utils.SecurityUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class LocalUtil {
    private static final String TAG = "LocalUtil";
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService((Context.WIFI_SERVICE));
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }
        // toByteArray uses the fewest bytes the value needs, so an address of 0 gives one byte;
        // getByAddress then throws and null is returned.
        byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

        String ipAddressString;
        try {
            ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();
        } catch (UnknownHostException ex) {
            Log.e("WIFI_IP", "Unable to get host address.");
            ipAddressString = null;
        }
        return ipAddressString;
    }

    public static int getAdvertisingId() {
        int advertisingId;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppConfig.getInstance().getContext().getApplicationContext());
            String adId = adInfo.getId();
            // The cast keeps only the low 32 bits of the long, and any failure in lookup or
            // hashing yields -1.
            advertisingId = (int)SecurityUtil.getMd5Long(adId);

        } catch (Exception e) {
            Log.e(TAG, "Failed to get Advertising ID.", e);
            advertisingId = -1;
        }
        return advertisingId;
    }

    public static void decodeInput(String data, boolean isUi) {
        String jsonStr;
        try {
            jsonStr = Func.decode(data);
        } catch (Exception e) {
            throw new ServerRuntimeException("授权码不正确");
        }
        // The decoded text must start with tenant_id and split into at least three underscore
        // parts; the third is the tenant id, so tenant_id_ab_cd gives ab.
        if (jsonStr==null||!jsonStr.startsWith("tenant_id")){
            throw new ServerRuntimeException("授权码不正确");
        }
        String[] split = jsonStr.split("_");
        if (split.length<3){
            throw new ServerRuntimeException("授权码不正确");
        }
        String tenantId = split[2];
        AppConfig.getInstance().setTenantId(tenantId);
        //写入配置
        SystemConfig.updateConfig("tenant_id",tenantId);
        // UI callers get a what=1 message carrying the undecoded input, sent only after the id is
        // stored.
        if (isUi){
            Handler handler = AppConfig.getInstance().getHandler();
            if (handler!=null){
                Message message = new Message();
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);
            }
        }
    }
    public static void initLocalData() {
        Context context = AppConfig.getInstance().getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        //设置 tenantId,sn,ip
        AppConfig.getInstance().setTenantId(androidId.substring(0,8));
        AppConfig.getInstance().setSn(androidId);
        AppConfig.getInstance().setIp(getIpAddress(context));
        AppConfig.getInstance().getVersionName();
    }
}
