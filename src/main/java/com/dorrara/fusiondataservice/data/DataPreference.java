/*
 * Keeps app-wide values in the private shared-preferences file "data_preference", reached through
 * one lazily created DataPreference. Most members are static save/read or set/get pairs. Each pair
 * calls getInstance() and passes a fixed key constant to the BasePreference put and get helpers,
 * so a value can only be read back through the same key it was written under. The config, the
 * config response and the user info are each stored whole under their own key, and the bottom
 * buttons are stored as a list. Login state is the TOKEN and USER_INFO pair: saveToken and
 * saveUserInfo fill it, hasLogin checks it, and clearUserInfo empties it.
 */
package com.dorrara.fusiondataservice.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.dorrara.kbbaselib.preference.BasePreference;

import java.util.List;

public class DataPreference extends BasePreference {
    private static DataPreference instance;

    /**
     * The first call needs BaseApplication.getContext() to be ready, because it opens the
     * preferences file through that context. Later calls return the cached instance, and every
     * static helper below goes through here.
     */
    public static DataPreference getInstance() {
        if (instance == null) {
            Context context = BaseApplication.getContext();
            instance = new DataPreference(
                    context.getSharedPreferences(DATA_PREFERENCE, Activity.MODE_PRIVATE)
            );
        }
        return instance;
    }

    /**
     * This is the name of the preferences file; renaming it leaves values already saved under the
     * old file unread.
     */
    private static final String DATA_PREFERENCE = "data_preference";
    public final static String BOTTOM_BTN = "bottomBtn";
    public final static String OSS_BUCKET = "ossBucket";
    public final static String OSS_DOMAIN = "ossDomain";
    public final static String OSS_ENDPOINT = "ossEndPoint";
    public final static String OSS_DIR = "dir";
    public final static String APP_CHANNEL = "app_channel";

    //阿里视频
    public final static String ALI_ACCESS_KEY_ID = "ali_access_key_id";
    public final static String ALI_ACCESS_KEY_SECRET = "ali_access_key_secret";
    public final static String ALI_APP_KEY = "ali_app_key";

    /**
     * The four OSS values (bucket, endpoint, domain and dir) are saved and read separately, each
     * under its own key.
     */
    public static void saveOSSBucket(String bucketName) {
        getInstance().putString(OSS_BUCKET, bucketName);
    }
    public static void saveAppChannel(String channel) {
        getInstance().putString(APP_CHANNEL, channel);
    }


    public static String readAppChannel() {
        return getInstance().getString(APP_CHANNEL);
    }




    public static void saveOSSEndpoint(String endpoint) {
        getInstance().putString(OSS_ENDPOINT, endpoint);
    }

    public static void saveOSSDomain(String domain) {
        getInstance().putString(OSS_DOMAIN, domain);
    }

    public static void saveOSSDir(String dir) {
        getInstance().putString(OSS_DIR, dir);
    }

    public static String readOSSBucket() {
        return getInstance().getString(OSS_BUCKET);
    }

    public static String readOSSDomain() {
        return getInstance().getString(OSS_DOMAIN);
    }

    public static String readOSSEndpoint() {
        return getInstance().getString(OSS_ENDPOINT);
    }

    public static String readOSSDir() {
        return getInstance().getString(OSS_DIR);
    }


    /**
     * The constructor is public, so another preferences file could be wrapped, but the static
     * helpers always use the singleton from getInstance().
     */
    public DataPreference(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public static void saveAgreeUserPolicy(boolean isAgree) {
        getInstance().putBoolean(AGREE_POLICY, isAgree);
    }

    public static void saveConfig(ConfigModel configModel) {
        getInstance().putObject(CONFIG, configModel);
    }

    public static void saveBottomBtn(List<ColumnModel> btns) {
        getInstance().putList(BOTTOM_BTN, btns);
    }

    public static boolean readAgreeUserPolicy() {
        return getInstance().getBoolean(AGREE_POLICY);
    }

    /**
     * Writes the same AGREE_POLICY key as saveAgreeUserPolicy, so either method gives the same
     * result.
     */
    public static void setAgreeUserPolicy(boolean agreeUserPolicy) {
        DataPreference.getInstance().putBoolean(AGREE_POLICY, agreeUserPolicy);
    }

    public static ConfigModel readConfig() {
        return getInstance().getObject(CONFIG, ConfigModel.class);
    }

    /**
     * BasePreference is handed the array class ColumnModel[] as the type to read, and the stored
     * buttons come back as a List.
     */
    public static List<ColumnModel> readBottomBtn() {
        return getInstance().getList(BOTTOM_BTN, ColumnModel[].class);
    }

    public static void saveToken(String token) {
        getInstance().putString(TOKEN, token);
    }

    public static String readToken() {
        return getInstance().getString(TOKEN);
    }

    public static void saveUserInfo(UserModel userModel) {
        getInstance().putObject(USER_INFO, userModel);
    }

    public final static String JS_BASE_CODE = "js_base_code";
    public final static String JS_UNIQUE_CODE = "js_unique_code";

    public static void saveJSBaseCode(String baseCode) {
        getInstance().putString(JS_BASE_CODE, baseCode);
    }

    public static void saveJSUniqueCode(String uniqueCode) {
        getInstance().putString(JS_UNIQUE_CODE, uniqueCode);
    }

    public static String readJSBaseCode() {
        return getInstance().getString(JS_BASE_CODE);
    }

    public static String readJSUniqueCode() {
        return getInstance().getString(JS_UNIQUE_CODE);
    }

    public static UserModel readUserInfo() {
        return getInstance().getObject(USER_INFO, UserModel.class);
    }

    /**
     * Removes both login keys together, so hasLogin is false afterwards. Other saved values, such
     * as the config and OSS settings, stay in place.
     */
    public static void clearUserInfo() {
        getInstance().removeKey(USER_INFO);
        getInstance().removeKey(TOKEN);
    }

    public static boolean hasLogin() {
        // Logged in means all three checks pass: a non-empty token, stored user info, and a uid
        // above 0. A token with uid 0 still counts as logged out. The result of readToken is used
        // directly, so a missing token must come back as a non-null string. readUserInfo is read
        // and parsed twice.
        return !DataPreference.readToken().isEmpty() && DataPreference.readUserInfo() != null
                && DataPreference.readUserInfo().getUid() > 0;
    }


    //阿里视频上传id
    public static void setAliAccessKeyId(String aliAccessKeyId) {
        getInstance().putString(ALI_ACCESS_KEY_ID, aliAccessKeyId);
    }

    public static String getAliAccessKeyId() {
        return getInstance().getString(ALI_ACCESS_KEY_ID);
    }

    public static void setAliAccessKeySecret(String aliAccessKeySecret) {
        getInstance().putString(ALI_ACCESS_KEY_SECRET, aliAccessKeySecret);
    }

    public static String getAliAccessKeySecret() {
        return getInstance().getString(ALI_ACCESS_KEY_SECRET);
    }

    public static void setAliAppKey(String aliAppKey) {
        getInstance().putString(ALI_APP_KEY, aliAppKey);
    }

    public static String getAliAppKey() {
        return getInstance().getString(ALI_APP_KEY);
    }

    /**
     * PLAY_ID holds an int, and getPlayId returns whatever BasePreference.getInt yields when
     * nothing has been stored.
     */
    public static final String PLAY_ID = "play_id";
    public static final String TOKEN = "token";
    public static final String USER_INFO = "userInfo";

    public static void setPlayId(int playId) {
        getInstance().putInt(PLAY_ID, playId);
    }

    public static int getPlayId() {
        return getInstance().getInt(PLAY_ID);
    }

    /**
     * These keys are declared here but used earlier by the policy and config helpers, which Java
     * allows for static fields referenced inside method bodies.
     */
    public static final String AGREE_POLICY = "agreePolicy";
    public static final String IS_PERMISSIONS = "is_main_permissions";
    public static final String CONFIG = "config";


    public static final String DEVICE_ID = "device_id";
    public static final String NETWORK_PROTOCOL_URL = "network_protocol";
    public static final String PRIVACY_POLICY_URL = "privacy_policy";
    public static final String USER_PROTOCOL_URL = "user_protocol_url";
    public static final String MY_PUBLISH_SMALL_HORN_BBS_URL = "my_publish_small_horn_bbs_url";
    public static final String MY_PUBLISH_INFORMATION_BBS_URL = "my_publish_information_bbs_url";
    public static final String MY_PUBLISH_BBS_COMMENT_URL = "my_publish_bbs_comment_url";
    public static final String MY_EXPERT_BBS_URL = "my_expert_bbs_url";
    public static final String MY_PUBLISH_POLITICS_BBS_URL = "my_publish_politics_bbs_url";

    public static void setIsPermissions(boolean isPermissions) {
        getInstance().putBoolean(IS_PERMISSIONS, isPermissions);
    }

    public static boolean isPermissions() {
        return getInstance().getBoolean(IS_PERMISSIONS);
    }

    /**
     * Grey mode is switched on by the server's config ("is_grey" "1"), saved at start.
     */
    public boolean isGrey() {
        // This is an instance method, unlike the helpers around it, so call it on getInstance().
        // With no saved config the result is false. "1".equals also gives false when getIsGrey is
        // null, and "0" or any other value is false as well.
        ConfigModel config = readConfig();
        return config != null && "1".equals(config.getIsGrey());
    }

    /**
     * Each setter from here to setMyPublishPoliticsBbsUrl stores its single argument as a string
     * under its own *_URL key. The getters from getNetworkProtocolUrl onward read the same keys
     * back.
     */
    public static void setNetworkProtocolUrl(String title) {
        getInstance().putString(NETWORK_PROTOCOL_URL, title);
    }

    public static void setPrivacyPolicyUrl(String title) {
        getInstance().putString(PRIVACY_POLICY_URL, title);
    }

    public static void setUserProtocolUrl(String title) {
        getInstance().putString(USER_PROTOCOL_URL, title);
    }

    /**
     * Writes the key for MY_PUBLISH_SMALL_HORN_BBS_URL.
     */
    public static void setMyPublishSmallHornBbsUrl(String title) {
        getInstance().putString(MY_PUBLISH_SMALL_HORN_BBS_URL, title);
    }

    public static void setMyPublishInformationBbsUrl(String title) {
        getInstance().putString(MY_PUBLISH_INFORMATION_BBS_URL, title);
    }

    public static void setMyPublishBbsCommentUrl(String title) {
        getInstance().putString(MY_PUBLISH_BBS_COMMENT_URL, title);
    }

    public static void setMyExpertBbsUrl(String title) {
        getInstance().putString(MY_EXPERT_BBS_URL, title);
    }

    public static void setMyPublishPoliticsBbsUrl(String title) {
        getInstance().putString(MY_PUBLISH_POLITICS_BBS_URL, title);
    }

    public static String getNetworkProtocolUrl() {
        return getInstance().getString(NETWORK_PROTOCOL_URL);
    }

    public static String getPrivacyPolicyUrl() {
        return getInstance().getString(PRIVACY_POLICY_URL);
    }

    public static String getUserProtocolUrl() {
        return getInstance().getString(USER_PROTOCOL_URL);
    }

    public static String getMyPublishSmallHornBbsUrl() {
        return getInstance().getString(MY_PUBLISH_SMALL_HORN_BBS_URL);
    }

    public static String getMyPublishInformationBbsUrl() {
        return getInstance().getString(MY_PUBLISH_INFORMATION_BBS_URL);
    }

    public static String getMyPublishBbsCommentUrl() {
        return getInstance().getString(MY_PUBLISH_BBS_COMMENT_URL);
    }

    public static String getMyExpertBbsUrl() {
        return getInstance().getString(MY_EXPERT_BBS_URL);
    }

    public static String getMyPublishPoliticsBbsUrl() {
        return getInstance().getString(MY_PUBLISH_POLITICS_BBS_URL);
    }
    /**
     * The whole ConfigResponse goes under its own key, separate from the ConfigModel that
     * saveConfig writes under CONFIG and that isGrey reads.
     */
    public static final String CONFIGRESPONSE = "configResponse";
    /**
     * The device id is only kept here as a string under DEVICE_ID; nothing in this class derives
     * or generates it.
     */
    public static void setDeviceId(String deviceId){
        getInstance().putString(DEVICE_ID, deviceId);
    }

    public static String getDeviceId(){
        return getInstance().getString(DEVICE_ID);
    }

    public static void saveConfigResponse(ConfigResponse configResponse) {
        getInstance().putObject(CONFIGRESPONSE, configResponse);
    }

    public static ConfigResponse readConfigResponse() {
        return getInstance().getObject(CONFIGRESPONSE, ConfigResponse.class);
    }

}
