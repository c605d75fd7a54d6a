/*
 * Static facade that a game's SparkActivity calls to reach the account, payment, server, role,
 * exit, web page, user center and Google game-service functions of the Beldelin SDK and a few
 * channel SDKs. Init must run first, because every method uses the stored activity both as the
 * context for SDK calls and as the target of result callbacks such as OnLoginSuccess or
 * OnPurchaseComplete. Channel-specific branches read the Beldelin.channel and Beldelin.location
 * package metadata on each call. One shared role Bundle is filled by SetServerId, InitServer and
 * SubmitRoleInfo and then sent to the SDK. Google authentication is tracked in static flags and
 * one preferences file.
 */
package com.beldelin.spark;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.douyu.gamesdk.act.bean.UserRoleUpgrade;
import com.android.douyu.gamesdk.act.platform.DouyuPlatform;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinEntity;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinServerListEntity;
import com.beldelin.platform.android.BeldelinSmsProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.gamecenter.qq.QQSdk;
import com.beldelin.platform.android.google.GoogleSdk;
import com.muzhiwan.sdk.core.MzwSdkController;
import com.muzhiwan.sdk.core.callback.MzwPostGiftCodeCallback;

import java.util.ArrayList;

/**
 * 
 * 该类封装了昆仑渠道SDK API以及其他渠道SDK API
 *
 */
public class SparkSDK {
    /**
     * Set only by Init, and every other method dereferences it, so any call made before Init
     * fails.
     */
    static SparkActivity mActivity = null;

    /**
     * A single Bundle reused across calls: keys written by earlier server or role calls stay until
     * they are overwritten, so SubmitRoleInfo sends whatever server fields SetServerId and
     * InitServer left in it.
     */
    private static Bundle mRoleInfo = new Bundle();
    /**
     * Filled by GetServerList and searched by SetServerId to turn a region id into a server name;
     * while it is null, serverName stays empty.
     */
    private static ArrayList<BeldelinServerListEntity> mBeldelinServerList;
    /**
     * True only after GoogleConnect reports code 0. Any failed achievement or score call sets it
     * back to false, so the next Show call reconnects instead of showing.
     */
    private static boolean mIsAuthenticated = false;
    /**
     * Decides whether an account that is not a Google account tries a Google connect at login;
     * OnLoginComplete reloads it from preferences before reading it.
     */
    private static boolean mShowGoogle = true;

    public static void Init(SparkActivity activity) {
        mActivity = activity;
    }


    /**
     * Login, LoginWithPWD and SwitchAccount pass the same cached listener, and the registration
     * and bind paths also end in OnLoginComplete, so every account result is handled in one place.
     */
    public static void Login() {
        // 界面登录
        BeldelinProxy.getInstance().doLogin(mActivity, GetLoginListener());
    }

    public static void LoginWithPWD(String userName, String password) {
        // 用于直接用账号登录
        Beldelin.login(mActivity, userName, password, GetLoginListener());
    }

    public static void LoginWithUUID() {
        // 用唯一标识登录
        Beldelin.autoRegist(mActivity, GetRegistListener());
    }

    public static void SwitchAccount() {
        // 切换账号或直接登录
        BeldelinProxy.getInstance().reLogin(mActivity, GetLoginListener());
    }

    public static void Register(String userName, String password) {
        // 用于直接用账号注册
        Beldelin.regist(mActivity, userName, password, GetRegistListener());
    }

    public static void BindAccount(String newUserName, String newPassword) {
        // 用于直接用账号绑定
        Beldelin.bind(mActivity, newUserName, newPassword, new Beldelin.BindListener() {
            @Override
            public void onComplete(int retCode, String retMsg,
                                   BeldelinEntity beldelinEntity) {
                OnLoginComplete(retCode, retMsg, beldelinEntity);
            }
        });
    }

    /**
     * Order: the SDK logout runs and the activity is told, then whether Google was connected is
     * copied into mShowGoogle before authentication is cleared.
     */
    public static void Logout() {
        // 注销登录
        Beldelin.logout(mActivity);
        mActivity.OnLogout();
        mShowGoogle = mIsAuthenticated;
        mIsAuthenticated = false;
    }

    @Deprecated
    public static void InitServer(String serverId) {
        // //初始化服务器
        InitServer(serverId, "");
    }

    public static void InitServer(String serverId, String serverName) {
        // //初始化服务器
        SparkSDK.SetServerId(serverId);
        // With a null or empty name, the name that SetServerId found in the cached list stays in
        // place.
        if (!SparkTools.IsNullOrEmpty(serverName)) {
            mRoleInfo.putString("serverName", serverName);
        }
        mActivity.OnInitServer(serverId);
    }

    public static void Purchase(String productId, String itemName, int price,
                                int appRate, String partnersOrderId) {
        // The pay code comes from a string resource named after the product, for example productId
        // "gold" reads spark_paycode_gold. When a code is found, the "buka" channel appends it
        // (itemName "Gems" with code "A1" gives "Gems_A1") and every other channel replaces the
        // name with it.
        String itemCode = BeldelinUtil.getResourcesString(
                mActivity, "spark_paycode_" + productId);
        if (!SparkTools.IsNullOrEmpty(itemCode)) {
            if (SparkTools.GetPackageMetaData("Beldelin.channel")
                    .equals("buka")) {
                itemName += "_" + itemCode;
            } else {
                itemName = itemCode;
            }
        }
        BeldelinUtil.logd(
                "SparkSDK",
                String.format("Purchase (itemName:%s, price:%d, appRate:%d, partnersOrderId:%s)",
                        itemName, price, appRate, partnersOrderId));
        BeldelinProxy.getInstance().purchase(mActivity, itemName, price,
                appRate, partnersOrderId, new Beldelin.PurchaseDialogListener() {
                    @Override
                    public void onComplete(int retCode, String retMsg) {
                        // A nonzero code reaches OnPurchaseError only when the location is "cn";
                        // everywhere else every result, including a failure, goes to
                        // OnPurchaseComplete with the partner order id.
                        if (retCode != 0
                                && SparkTools.GetPackageMetaData("Beldelin.location")
                                .equals("cn")) {
                            mActivity.OnPurchaseError(retCode, retMsg,
                                    partnersOrderId);
                        } else {
                            mActivity.OnPurchaseComplete(partnersOrderId);
                        }
                    }
                });
    }

    public static void SMSPay(String itemName, String itemCode, int price) {

        BeldelinUtil.logd(
                "SparkSDK",
                String.format("SMSPay (itemName:%s, itemCode:%s, price:%d)",
                        itemName, itemCode, price));

        BeldelinProxy.getInstance().smsPay(mActivity, itemName, itemCode, price,
                new Beldelin.PurchaseListener() {
                    @Override
                    public void onComplete(int retCode, String retMsgOrItemCode) {
                        // Code 0 means success and also reports the SMS channel, 1 means error and
                        // 2 means cancel; any other code reaches no activity callback.
                        if (retCode == 0) {
                            mActivity.OnSMSPaySuccess(retMsgOrItemCode,
                                BeldelinSmsProxy.getChannel());
                        } else if (retCode == 1) {
                            mActivity.OnSMSPayError(retCode, retMsgOrItemCode);
                        } else if (retCode == 2) {
                            mActivity.OnSMSPayCancel();
                        }
                    }
                });
    }

    /**
     * Each null argument becomes an empty string, so none of these keys holds null. Phase "1"
     * marks a newly created role and "2" entering the game, and the phase also picks the activity
     * callback at the end.
     */
    public static void SubmitRoleInfo(String phase, String roleId,
                                      String roleName, String roleLevel, String balance,
                                      String partyName,String vipLevel) {
        // 登入角色
        mRoleInfo.putString("roleState", phase == null ? "" : phase);
        mRoleInfo.putString("roleId", roleId == null ? "" : roleId);
        mRoleInfo.putString("roleName", roleName == null ? "" : roleName);
        mRoleInfo.putString("roleLevel", roleLevel == null ? "" : roleLevel);
        mRoleInfo.putString("balance", balance == null ? "" : balance);
        mRoleInfo.putString("partyName", partyName == null ? "" : partyName);
        mRoleInfo.putString("vipLevel", vipLevel == null ? "" : vipLevel);
        // roleIsNewCreate is true only for phase "1".
        mRoleInfo.putBoolean("roleIsNewCreate", phase.equals("1"));

        // 部分渠道特别要求
        if (SparkTools.GetPackageMetaData("Beldelin.channel")
                .equals("bili")) {
            String serverId = SparkTools.GetPackageMetaData("Beldelin.bili.serverId");
            mRoleInfo.putString("serverId", serverId);
        }
        // The current values are copied under alternate key names (roleId also as roleid,
        // serverName as ServerName, zoneName and serviceAreaName). These are copies made at this
        // moment, so later changes to the source keys do not reach them until SubmitRoleInfo runs
        // again.
        mRoleInfo.putString("roleid", mRoleInfo.getString("roleId"));
        mRoleInfo.putString("nickname", mRoleInfo.getString("roleName"));
        mRoleInfo.putString("roleGrade", mRoleInfo.getString("roleLevel"));
        mRoleInfo.putString("ServerName", mRoleInfo.getString("serverName"));
        mRoleInfo.putString("zoneName", mRoleInfo.getString("serverName"));
        mRoleInfo.putString("serviceAreaName", mRoleInfo.getString("serverName"));
        // On the "douyu" channel with phase "3", the role goes to DouyuPlatform.doReward in place
        // of submitRoleInfo. The uid is the user name cut at "@" and then at the first "_", for
        // example "123_4@x" gives "123".
        if (SparkTools.GetPackageMetaData("Beldelin.channel").equals("douyu") && phase.equals("3")) {
            String uid = Beldelin.getUname().split("@")[0];
            if (uid.contains("_")) {
                uid = uid.split("_")[0];
            }
            UserRoleUpgrade tmpRole = new UserRoleUpgrade();
            tmpRole.setRoleLevel(mRoleInfo.getString("roleLevel"));
            tmpRole.setRoleName(mRoleInfo.getString("roleName"));
            tmpRole.setUid(uid);
            DouyuPlatform.doReward(tmpRole);
        }else{
            BeldelinProxy.getInstance().submitRoleInfo(mActivity, mRoleInfo);
        }
        // Phases other than "1" and "2", such as "3", get no activity callback.
        if (phase.equals("1")) {
            mActivity.OnCreateRole();
        } else if (phase.equals("2")) {
            mActivity.OnEnterGame();
        }
    }

    static void SetServerId(String serverId) {
        String channel = SparkTools.GetPackageMetaData("Beldelin.channel");
        // On "qitian" the id is stored as an int. A non-numeric id such as "s1" makes parseInt
        // throw, the exception is swallowed, and any earlier serverId stays in the Bundle.
        if (channel.equals("qitian")) {
            try {
                mRoleInfo.putInt("serverId", Integer.parseInt(serverId));
            } catch (Exception ex) {
            }
        } else if (channel.equals("pps")) {
            // On "pps", id "7" is stored as "ppsmobile_s7"; zoneId and server_id below always get
            // the raw id.
            mRoleInfo.putString("serverId", "ppsmobile_s" + serverId);
        } else {
            mRoleInfo.putString("serverId", serverId);
        }
        mRoleInfo.putString("zoneId", serverId);
        mRoleInfo.putString("server_id", serverId);
        // serverName is reset here and filled from the server list by region id; InitServer then
        // puts a name the game gives over it.
        mRoleInfo.putString("serverName", "");

        // The first entity whose region id equals serverId supplies the name; with no match,
        // serverName stays empty.
        if (mBeldelinServerList != null) {
            for (BeldelinServerListEntity entity : mBeldelinServerList) {
                if (entity.getRegionId().equals(serverId)) {
                    mRoleInfo.putString("serverName", entity.getServerName());
                    break;
                }
            }
        }

        // The proxy gets the raw id, not the channel-formatted value.
        BeldelinProxy.getInstance().setBeldelinServerId(serverId);
    }

    public static void Exit(String title, String message, String txtOk,
                            String txtCancel, boolean useCustomExitUI) {
        // The SDK exit flow runs first and its result code is ignored. Without custom UI the
        // activity finishes at once; otherwise the game's own dialog is shown.
        BeldelinProxy.getInstance().exit(mActivity, new Beldelin.ExitListener() {
            @Override
            public void onComplete(int retCode, String retMsg) {
                if (!useCustomExitUI) {
                    mActivity.finish();
                    return;
                }
                // 给出游戏的退出界面
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        mActivity);
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(txtCancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // 继续游戏
                                    }
                                })
                        .setPositiveButton(txtOk,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // 退出程序
                                        mActivity.finish();
                                    }
                                });
                builder.create().show();
            }
        });
    }

    public static void OpenURL(String url) {
        BeldelinProxy.getInstance().showWeb(mActivity, url,
                new Beldelin.DialogListener() {
                    @Override
                    public void onComplete(int retCode, String retMsg) {
                        // OnCloseWebView is called whatever code the page returns.
                        mActivity.OnCloseWebView();
                    }
                });
    }

    public static void GetServerList() {
        Beldelin.getServerList(mActivity,
                new Beldelin.GetServerListListener() {
                    @Override
                    public void onComplete(int retCode, String retMsg,
                                           ArrayList<BeldelinServerListEntity> list, String info) {
                        BeldelinUtil.logd("SparkSDK",
                        String.format("GetServerList (list:%s)", info));
                        // The list is cached before the activity is told, so a SetServerId call
                        // made from OnGetServerList can already match server names.
                        mBeldelinServerList = list;
                        mActivity.OnGetServerList(info);
                    }
                }, true);
    }

    public static void ShowAchievements() {
        // When not authenticated, this starts a connect instead of showing anything, so the caller
        // must call again after the connect succeeds; ShowLeaderboards works the same way.
        if (mIsAuthenticated) {
            GoogleSdk.showAchievements(mActivity);
        } else {
            SparkSDK.GoogleConnect();
        }
    }

    public static void IncrementAchievements(String achievementId, int count) {
        // Does nothing when not authenticated. A nonzero result clears the flag so later Show
        // calls reconnect; UnlockAchievements and SubmitScore follow the same rule.
        if (mIsAuthenticated) {
            GoogleSdk.incrementAchievements(mActivity, achievementId, count,
                    new GoogleSdk.Callback() {
                        @Override
                        public void onComplete(int retCode, String retMsg) {
                            if (retCode != 0) {
                                mIsAuthenticated = false;
                            }
                        }
                    });
        }
    }

    public static void UnlockAchievements(String achievementId) {
        if (mIsAuthenticated) {
            GoogleSdk.unlockAchievements(mActivity, achievementId,
                    new GoogleSdk.Callback() {
                        @Override
                        public void onComplete(int retCode, String retMsg) {
                            if (retCode != 0) {
                                mIsAuthenticated = false;
                            }
                        }
                    });
        }
    }

    public static void ShowLeaderboards(String leaderboardId) {
        if (mIsAuthenticated) {
            GoogleSdk.showLeaderboards(mActivity, leaderboardId);
        } else {
            SparkSDK.GoogleConnect();
        }
    }

    public static void SubmitScore(String leaderboardId, int score) {
        if (mIsAuthenticated) {
            GoogleSdk.submitScore(mActivity, leaderboardId, score,
                    new GoogleSdk.Callback() {
                        @Override
                        public void onComplete(int retCode, String retMsg) {
                            BeldelinUtil.logd("beldelin.googlesdk.submitScore",
                                "retCode:" + retCode + "|" + "retMsg:"
                                        + retMsg);
                            if (retCode != 0) {
                                mIsAuthenticated = false;
                            }
                        }
                    });
        }
    }

    public static String GetOpenUUID() {
        return Beldelin.getOpenUDID(mActivity);
    }

    public static int GetSimCardType() {
        return BeldelinUtil.getSimType(mActivity);
    }

    public static int HasSimCard() {
        // Sim type 0 gives 0, any other type gives 1.
        return (BeldelinUtil.getSimType(mActivity) != 0 ? 1 : 0);
    }

    public static int HasUserCenter() {
        String channel = SparkTools.GetPackageMetaData("Beldelin.channel");
        // The user center exists only on the beldelin channel or when the location contains "world";
        // ShowUserCenter uses the same rule.
        if (channel.equals("beldelin")
                || Beldelin.getLocation().contains("world")) {
            return 1;
        } else {
            return 0;
        }
    }

    public static void ShowUserCenter() {
        String channel = SparkTools.GetPackageMetaData("Beldelin.channel");
        // The user center opens on the UI thread and its listener results are only logged. Other
        // channels only log a message saying the entry should be hidden.
        if (channel.equals("beldelin")
                || Beldelin.getLocation().contains("world")) {
            BeldelinUtil.logd("SparkSDK", "ShowUserCenter");
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    BeldelinProxy.getInstance().openVIPCenter(mActivity,
                            new Beldelin.VIPCenterListener() {
                                public void onDetailListener(
                                        int retCode, String retMsg) {
                                    BeldelinUtil.logd(
                                            "SparkSDK",
                                            String.format("OnDetailListener (retCode:%d, retMsg:%s)",
                                                    retCode, retMsg));
                                }

                                public void onAuthenticationListener(
                                        int retCode, String retMsg,
                                        String name, String idcard) {
                                    BeldelinUtil.logd(
                                            "SparkSDK",
                                            String.format("OnAuthenticationListener (retCode:%d, retMsg:%s)",
                                                    retCode, retMsg));
                                }
                            });
                }
            });
        } else {
            BeldelinUtil.logd("SparkSDK", String.format(
                    "渠道 (%s) 没有客服中心功能，请屏蔽该入口", channel));
        }
    }

    // ----------[Callback]-----------------

    private static Beldelin.LoginListener mLoginListener = null;

    private static Beldelin.RegistListener mRegistListener = null;


    /**
     * Created on first use and then reused for every login call; GetRegistListener does the same
     * for registration.
     */
    private static Beldelin.LoginListener GetLoginListener() {
        if (mLoginListener == null) {
            mLoginListener = new Beldelin.LoginListener() {
                @Override
                public void onComplete(int retCode, String retMsg,
                                       BeldelinEntity beldelinEntity) {
                    OnLoginComplete(retCode, retMsg, beldelinEntity);
                }

            };
        }
        return mLoginListener;
    }

    private static Beldelin.RegistListener GetRegistListener() {
        if (mRegistListener == null) {
            mRegistListener = new Beldelin.RegistListener() {
                @Override
                public void onComplete(int retCode, String retMsg,
                                       BeldelinEntity beldelinEntity) {
                    OnLoginComplete(retCode, retMsg, beldelinEntity);
                }
            };
        }
        return mRegistListener;
    }

    private static void OnLoginComplete(int retCode, String retMsg,
                                        BeldelinEntity beldelinEntity) {
        if (retCode == 0) {
            mActivity.OnLoginSuccess(beldelinEntity.getKLSSO(),
                    beldelinEntity.getKLPERSON(), beldelinEntity.getUname(),
                    beldelinEntity.getUserId(), beldelinEntity.getIsNewUser());
            //每个账号第一次登录是否显示google登录
            mShowGoogle= mActivity.getSharedPreferences("GooglePrefers", Context.MODE_PRIVATE).getBoolean("ShowGoogle", true);
            if(Beldelin.getUname().endsWith("@google")){
                //使用Google账号登录的用户，直接连接Google
                SparkSDK.GoogleConnect();
            }else if(mShowGoogle){
                //非Google账号登录，每个账号第一次登录，尝试登录playgame
                mShowGoogle = false;
                SparkSDK.GoogleConnect();
            }
        } else {
            // 登录失败的处理
            if(Boolean.valueOf(SparkTools.GetPackageMetaData("Spark.showLoginErrorToast"))){
                //是否显示登录错误提示
                BeldelinToastUtil.showMessage(mActivity, retMsg);
            }
            mActivity.OnLoginError(retCode, retMsg);
        }
    }

    public static void SetLoginType(int type) {
       // Type 1 gives 1 and any other value gives 0.
       QQSdk.LOGIN_TYPE = type == 1 ? 1 : 0;
    }

    public static void UseGiftCode(String giftCode) {
        // Only the "mzw" channel sends the code, and its result is only logged; on other channels
        // the call does nothing.
        if (SparkTools.GetPackageMetaData("Beldelin.channel").equals("mzw")) {
            MzwSdkController.getInstance().doPostGiftCode(giftCode, new MzwPostGiftCodeCallback() {
                public void onResult(int code, String msg) {
                    BeldelinUtil.logd("SparkSDK",
                            String.format("UseGiftCode (code:%d, msg:%s)", code, msg));
                }
            });
        }
    }

    public static String GetSystemLocation() {
        return Beldelin.getSystemLocation(mActivity);
    }

    public static void SetSDKLocation(String location) {
        Beldelin.setLocation(location);
    }

    public static String GetSDKLocation() {
        return Beldelin.getLocation();
    }

    public static String GetSystemLang() {
        return Beldelin.getSystemLang(mActivity);
    }

    public static void SetSDKLang(String lang) {
        Beldelin.setLang(lang);
    }

    public static String GetSDKLang() {
        return Beldelin.getLang();
    }

    public static void InitSDK() {
        // The init result is only logged, and nothing here waits for it.
        BeldelinProxy.getInstance().init(mActivity,
                new Beldelin.InitListener() {
                    @Override
                    public void onComplete(int retCode, String retMsg) {
                        BeldelinUtil.logd("SparkSDK",
                                String.format("InitSDK (retCode:%d, retMsg:%s)",
                                        retCode, retMsg));
                    }
                });
    }

    //连接 Google 游戏服务，用于成就和排行榜
    public static void GoogleConnect(){
        GoogleSdk.connectGoogle(mActivity, true, new GoogleSdk.Callback() {
            @Override
            public void onComplete(int retCode, String retMsg) {
                BeldelinUtil.logd("ElswordActivity:",retMsg);
                // Any nonzero code marks the user as not authenticated.
                mIsAuthenticated = (retCode == 0);
                // For accounts that are not Google accounts, the outcome is saved as ShowGoogle,
                // so after a failed connect later logins skip the automatic attempt until a
                // successful connect, for example one started by ShowAchievements, sets it back to
                // true.
                if(!Beldelin.getUname().endsWith("@google")) {
                    //非Google账号登录的用户，记录本次是否连接成功
                    BeldelinUtil.logd("ElswordActivity:","非GOOGLE登录用户");
                    BeldelinUtil.logd("ElswordActivity:",Boolean.toString(mIsAuthenticated));
                    SharedPreferences sp = mActivity.getSharedPreferences("GooglePrefers", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("ShowGoogle", mIsAuthenticated); //是否显示游戏中心登录UI
                    // commit writes the preference synchronously before the callback returns.
                    editor.commit();
                }
                BeldelinUtil.logd("SparkSDK", String.format("mIsAuthenticated:%s)", mIsAuthenticated));
            }
        });
    }
}
