/*
 * Stores user profile, login values and first-run flags in one private SharedPreferences file
 * named saveInfo. The preferences and their Editor are held in static fields shared through a
 * single instance, and getInstance hands out that instance while replacing the editor. Every
 * setter writes through the shared editor and commits at once. Getters read with per-key defaults,
 * mostly empty strings. The unappoint plan count is kept as a string, and the increment and
 * decrement helpers parse and rewrite it.
 */
package com.ixsarex.kanfangshenqi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsarex.kanfangshenqi.app.XWApplication;

public class UserSettings {
    /**
     * Created on the first getInstance call; later calls reuse it and ignore their context.
     */
    private static UserSettings instance;
    /**
     * Set only in the constructor, so it stays bound to the saveInfo file opened with the first
     * context.
     */
    private static SharedPreferences prefs;
    /**
     * Replaced on every getInstance call; because it is static, every setter writes through
     * whichever editor was created last.
     */
    private static SharedPreferences.Editor editor;

    public String wlanMacAddressKey = "shared_key_setting_wlanmacaddress";

    private UserSettings(Context context) {
        prefs = context.getSharedPreferences("saveInfo",
                Context.MODE_PRIVATE);
    }

    public static UserSettings getInstance() {
        return getInstance(XWApplication.getInstance());
    }

    public static UserSettings getInstance(Context context) {
        if (instance == null) {
            instance = new UserSettings(context);
        }
        // Runs on every call, not only the first, and always after the constructor has set prefs.
        editor = prefs.edit();
        return instance;
    }

    public void setUserNickname(String userNickname) {
        // commit writes synchronously and returns a success flag, which this setter and the others
        // here do not read.
        editor.putString("shared_key_setting_user_nickname", userNickname);
        editor.commit();
    }

    public String getUserNickname() {
        // Defaults to a fixed non-empty nickname, unlike most getters here, which default to "".
        return prefs.getString("shared_key_setting_user_nickname", "看房星人");
    }

    public void setUserPic(String userPic) {
        editor.putString("shared_key_setting_user_pic", userPic);
        editor.commit();
    }

    public String getUserPic() {
        return prefs.getString("shared_key_setting_user_pic", "");
    }


    public void setUserSex(String sex) {
        editor.putString("shared_key_setting_user_sex", sex);
        editor.commit();
    }

    public String getUserSex() {
        // Also defaults to a fixed non-empty value instead of "".
        return prefs.getString("shared_key_setting_user_sex", "女");
    }

    public void setUserToken(String userToken) {
        editor.putString("shared_key_setting_user_token", userToken);
        editor.commit();
    }

    public String getUserToken() {
        // An empty default stands for no login; CommonUtils.getRequestHeaders treats a blank token
        // as logged out and returns null.
        return prefs.getString("shared_key_setting_user_token", "");
    }

    public void removeUserToken() {
        // After removal, getUserToken falls back to its "" default.
        editor.remove("shared_key_setting_user_token");
        editor.commit();
    }

    public void setUserAccount(String userAccount) {
        editor.putString("shared_key_setting_user_account", userAccount);
        editor.commit();
    }

    public String getUserAccount() {
        return prefs.getString("shared_key_setting_user_account", "");
    }

    public void setUserPassword(String userPassword) {
        editor.remove("shared_key_setting_user_password");
        editor.commit();
    }

    public void setUserTransId(String userTransId) {
        editor.putString("shared_key_setting_user_transid", userTransId);
        editor.commit();
    }

    public String getUserTransId() {
        return prefs.getString("shared_key_setting_user_transid", "");
    }

    public void setUserAppAgent(String userAppAgent) {
        editor.putString("shared_key_setting_user_appagent", userAppAgent);
        editor.commit();
    }

    public String getUserAppAgent() {
        return prefs.getString("shared_key_setting_user_appagent", "");
    }

    public void setUserOsVer(String userOsVer) {
        editor.putString("shared_key_setting_user_osver", userOsVer);
        editor.commit();
    }

    public String getUserOsVer() {
        return prefs.getString("shared_key_setting_user_osver", "");
    }

    public void setUserCompanyAddr(String companyAddr) {
        editor.putString("shared_key_setting_user_companyaddr", companyAddr);
        editor.commit();
    }

    public String getUserCompanyAddr() {
        return prefs.getString("shared_key_setting_user_companyaddr", "");
    }

    public void setUserCompanyLongitude(String longitude) {
        editor.putString("shared_key_setting_user_companylongitude", longitude);
        editor.commit();
    }

    public String getUserCompanyLongitude() {
        return prefs.getString("shared_key_setting_user_companylongitude", "");
    }

    public void setUserCompanyLatitude(String latitude) {
        editor.putString("shared_key_setting_user_companylatitude", latitude);
        editor.commit();
    }

    public String getUserCompanyLatitude() {
        return prefs.getString("shared_key_setting_user_companylatitude", "");
    }

    public void setUserHomeAddr(String homeAddr) {
        editor.putString("shared_key_setting_user_homeaddr", homeAddr);
        editor.commit();
    }

    public String getUserHomeAddr() {
        return prefs.getString("shared_key_setting_user_homeaddr", "");
    }

    public void setUserHomeLongitude(String longitude) {
        editor.putString("shared_key_setting_user_homelongitude", longitude);
        editor.commit();
    }

    public String getUserHomeLongitude() {
        return prefs.getString("shared_key_setting_user_homelongitude", "");
    }

    public void setUserHomeLatitude(String latitude) {
        editor.putString("shared_key_setting_user_homelatitude", latitude);
        editor.commit();
    }

    public String getUserHomeLatitude() {
        return prefs.getString("shared_key_setting_user_homelatitude", "");
    }

    public void setUserAlipayAccountName(String name) {
        editor.putString("shared_key_setting_user_alipayacountName", name);
        editor.commit();
    }

    public String getUserAlipayAccountName() {
        return prefs.getString("shared_key_setting_user_alipayacountName", "");
    }

    public void setUserAlipayAccountId(String id) {
        editor.putString("shared_key_setting_user_alipayAcountId", id);
        editor.commit();
    }

    public String getUserAlipayAccountId() {
        return prefs.getString("shared_key_setting_user_alipayAcountId", "");
    }

    public void setUnappointPlanCount(String count) {
        // The count is stored as a string; decrementUnappointPlanCount writes "" once the count
        // reaches zero.
        editor.putString("shared_key_setting_user_unappointPlanCount", count);
        editor.commit();
    }

    public void removeUnappointPlanCount() {
        // After removal, getUnappointPlanCount returns its "" default, the same as a zeroed count.
        editor.remove("shared_key_setting_user_unappointPlanCount");
        editor.commit();
    }

    public void setFirstJihuaData(String isFirstData) {
        editor.putString("is_first_jihua_is_data", isFirstData);
        editor.commit();
    }

    public void setFirstLoupanData(String isFirstData) {
        editor.putString("is_first_loupan_is_data", isFirstData);
        editor.commit();
    }

    public void setFirstZhaofangLoupanData(String isFirstData) {
        editor.putString("is_first_zhaofang_loupan_is_data", isFirstData);
        editor.commit();
    }


    public void setFirstShowRedBag(boolean isFirst) {
        // The two red-bag flags are separate keys, and both read as false when unset.
        editor.putBoolean("is_first_show_red_bag", isFirst);
        editor.commit();
    }

    public void setFirstNotShowRedBag(boolean isFirst) {
        editor.putBoolean("is_first_not_show_red_bag", isFirst);
        editor.commit();
    }

    public boolean isFirstShowRedBag() {
        return prefs.getBoolean("is_first_show_red_bag", false);
    }

    public boolean isFirstNotShowRedBag() {
        return prefs.getBoolean("is_first_not_show_red_bag", false);
    }

    public void incrementUnappointPlanCount() {
        String tmp = getUnappointPlanCount();
        // A blank or unparsable stored value restarts at "1"; otherwise it is parsed and
        // incremented, e.g. "4" becomes "5".
        String count = "1";
        if (StringUtil.isNotBlank(tmp)) {
            try {
                count = String.valueOf(Integer.parseInt(tmp) + 1);
            } catch (Exception e) {
            }
        }
        setUnappointPlanCount(count);
    }


    public void decrementUnappointPlanCount() {
        String tmp = getUnappointPlanCount();
        // Stays "" when the stored value is blank, unparsable, or would drop to 0 or below; e.g.
        // "3" becomes "2", while "1" becomes "".
        String count = "";
        if (StringUtil.isNotBlank(tmp)) {
            try {
                int tmpInt = Integer.parseInt(tmp) - 1;
                if (tmpInt > 0) {
                    count = String.valueOf(tmpInt);
                }
            } catch (Exception e) {
            }
        }
        // Always writes, so a missing key ends up stored as an empty string.
        setUnappointPlanCount(count);
    }

    public String getUnappointPlanCount() {
        return prefs.getString("shared_key_setting_user_unappointPlanCount", "");
    }

    public String getFirstJihuaData() {
        // The three first-data getters read "0" until their setters have run.
        return prefs.getString("is_first_jihua_is_data", "0");
    }

    public String getFirstLoupanData() {
        return prefs.getString("is_first_loupan_is_data", "0");
    }

    public String getFirstZhaofangLoupanData() {
        return prefs.getString("is_first_zhaofang_loupan_is_data", "0");
    }

}
