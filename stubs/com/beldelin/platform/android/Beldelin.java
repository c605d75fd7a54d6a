// Stand-in for the Beldelin platform SDK (outside code that can't be had): sign-in with accounts
// kept in memory, the game server's list, location and language. Not the real SDK.
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Beldelin {

    public interface DialogListener {
        void onComplete(int retCode, String retMsg);
    }

    public interface InitListener extends DialogListener {
    }

    public interface ExitListener extends DialogListener {
    }

    public interface PurchaseDialogListener extends DialogListener {
    }

    public interface PurchaseListener extends DialogListener {
    }

    public interface LoginListener {
        void onComplete(int retCode, String retMsg, BeldelinEntity beldelinEntity);
    }

    public interface RegistListener extends LoginListener {
    }

    public interface BindListener extends LoginListener {
    }

    public interface GetServerListListener {
        void onComplete(int retCode, String retMsg,
                        ArrayList<BeldelinServerListEntity> list, String info);
    }

    public interface VIPCenterListener {
        void onDetailListener(int retCode, String retMsg);

        void onAuthenticationListener(int retCode, String retMsg, String name, String idcard);
    }

    /** name -> {password, userId} */
    private static final Map<String, String[]> sAccounts = new HashMap<>();
    private static final ArrayList<BeldelinServerListEntity> sServers = new ArrayList<>();
    private static int sLastUserId = 0;
    private static String sUname = "";
    private static String sLocation = "";
    private static String sLang = "";

    /** The game server's data: adds a server to the list that getServerList answers. */
    public static void addServer(String regionId, String serverName) {
        sServers.add(new BeldelinServerListEntity(regionId, serverName));
    }

    static BeldelinEntity signIn(String name, boolean isNewUser) {
        sUname = name;
        String userId = sAccounts.get(name)[1];
        return new BeldelinEntity(UUID.randomUUID().toString(), userId + ":" + name, name,
                userId, isNewUser);
    }

    private static String create(String name, String password) {
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return "name and password are required";
        }
        if (sAccounts.containsKey(name)) {
            return "name " + name + " is taken";
        }
        sAccounts.put(name, new String[]{password, String.valueOf(++sLastUserId)});
        return null;
    }

    public static void regist(Activity activity, String name, String password, RegistListener l) {
        String error = create(name, password);
        if (error != null) {
            l.onComplete(1, error, null);
        } else {
            l.onComplete(0, "registered", signIn(name, true));
        }
    }

    public static void login(Activity activity, String name, String password, LoginListener l) {
        String[] account = sAccounts.get(name);
        if (account == null || !account[0].equals(password)) {
            l.onComplete(2, "wrong name or password for " + name, null);
        } else {
            l.onComplete(0, "logged in", signIn(name, false));
        }
    }

    public static void autoRegist(Activity activity, RegistListener l) {
        String name = getOpenUDID(activity);
        boolean isNewUser = create(name, name) == null;
        l.onComplete(0, "guest", signIn(name, isNewUser));
    }

    public static void bind(Activity activity, String name, String password, BindListener l) {
        String error = sUname.isEmpty() ? "nobody is signed in" : create(name, password);
        if (error != null) {
            l.onComplete(3, error, null);
            return;
        }
        sAccounts.get(name)[1] = sAccounts.remove(sUname)[1];
        l.onComplete(0, "bound", signIn(name, false));
    }

    public static void logout(Activity activity) {
        sUname = "";
    }

    public static String getUname() {
        return sUname;
    }

    public static void getServerList(Activity activity, GetServerListListener l, boolean showProgress) {
        JSONArray info = new JSONArray();
        try {
            for (BeldelinServerListEntity server : sServers) {
                info.put(new JSONObject().put("regionId", server.getRegionId())
                        .put("serverName", server.getServerName()));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        l.onComplete(0, "", new ArrayList<>(sServers), info.toString());
    }

    public static String getOpenUDID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Beldelin", Context.MODE_PRIVATE);
        String udid = prefs.getString("openUDID", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("openUDID", udid).commit();
        }
        return udid;
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getSystemLocation(Context context) {
        return locale(context).getCountry();
    }

    public static String getSystemLang(Context context) {
        return locale(context).getLanguage();
    }

    public static void setLocation(String location) {
        sLocation = location;
    }

    public static String getLocation() {
        return sLocation;
    }

    public static void setLang(String lang) {
        sLang = lang;
    }

    public static String getLang() {
        return sLang;
    }
}
