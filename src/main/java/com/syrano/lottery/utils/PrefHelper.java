/*
 * Stores the login session and the home page selection state in one private SharedPreferences file
 * named "vstoperation". A lazily created singleton opens the file from the application context,
 * and each setting has a setter and getter that share a fixed key. Setters write with commit;
 * getters return a default when the key is absent: null for strings, -1 for the two permission
 * ints, false for hasChecked and true for firstEnter. The context field initializer runs before
 * the constructor, so MyApplication.getInstance() must already return the application when
 * getInstance is first called.
 */
package com.syrano.lottery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrano.lottery.MyApplication;

public class PrefHelper {

    private static PrefHelper mSharedPreferencesHelper;
    private Context context = MyApplication.getInstance();
    private SharedPreferences mSharedPreferences;

    /**
     * synchronized so that two threads making the first call still share a single instance.
     */
    public static synchronized PrefHelper getInstance() {
        if (mSharedPreferencesHelper == null) {
            mSharedPreferencesHelper = new PrefHelper();
        }
        return mSharedPreferencesHelper;
    }

    private PrefHelper() {
        // The field initializer has already set context by the time this body runs, so the file is
        // opened from the application context.
        this.mSharedPreferences = context.getSharedPreferences("vstoperation", Context.MODE_PRIVATE);
    }

    /**
     * 保存首页下拉列表显示的多选框列表
     */
    public void setDeviceList(String str) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString("deviceList", str);
        // commit writes synchronously and its boolean result is ignored; a getter called right
        // after sees the new value.
        edit.commit();
    }

    /**
     * 获取首页下拉列表显示的多选框列表
     */
    public String getDeviceList() {
        // The null check returns the same default as a missing key, so callers only need to handle
        // null.
        return mSharedPreferences != null ?
                mSharedPreferences.getString("deviceList", null)
                : null;
    }

    /**
     * 保存登入权限
     */
    public void setLoginJurisdiction(int jurisdiction) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt("jurisdiction", jurisdiction);
        edit.commit();
    }

    /**
     * 获取登入权限，未保存时为-1
     */
    public int getLoginJurisdiction() {
        // -1 means no login has saved a permission yet; DatePickerView compares this value with 3
        // to pick its theme.
        return mSharedPreferences != null ?
                mSharedPreferences.getInt("jurisdiction", -1)
                : -1;
    }

    /**
     * 保存当前登入账号
     */
    public void setNumber(String number) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString("number", number);
        edit.commit();
    }

    /**
     * 获取当前登入账号
     */
    public String getNumber() {
        return mSharedPreferences != null ?
                mSharedPreferences.getString("number", null)
                : null;
    }

    /**
     * 保存代理商权限
     */
    public void setAgencyAuthority(int agencyAuthority) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt("agencyAuthority", agencyAuthority);
        edit.commit();
    }

    /**
     * 获取代理商权限，未保存时为-1
     */
    public int getAgencyAuthority() {
        return mSharedPreferences != null ?
                mSharedPreferences.getInt("agencyAuthority", -1)
                : -1;
    }

    /**
     * 保存所属站点
     */
    public void setSite(String site) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString("site", site);
        edit.commit();
    }

    /**
     * 获取所属站点
     */
    public String getSite() {
        return mSharedPreferences != null ?
                mSharedPreferences.getString("site", null)
                : null;
    }

    /**
     * 保存型号
     */
    public void setAgentModel(String agentModel) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString("agentModel", agentModel);
        edit.commit();
    }

    /**
     * 获取型号
     */
    public String getAgentModel() {
        return mSharedPreferences != null ?
                mSharedPreferences.getString("agentModel", null)
                : null;
    }


    /**
     * 存储是否自己勾选过
     */
    public void setHasChecked(boolean hasChecked) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean("hasChecked", hasChecked);
        edit.commit();
    }

    /**
     * Defaults to false until setHasChecked stores a value.
     */
    public boolean getHasChecked() {
        return mSharedPreferences != null ?
                mSharedPreferences.getBoolean("hasChecked", false)
                : false;
    }

    /**
     * 存储是否第一次进入
     */
    public void setFirstEnter(boolean firstEnter) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean("firstEnter", firstEnter);
        edit.commit();
    }

    /**
     * Defaults to true, so a fresh install reads as a first entry until setFirstEnter(false) is
     * stored.
     */
    public boolean getFirstEnter() {
        return mSharedPreferences != null ?
                mSharedPreferences.getBoolean("firstEnter", true)
                : true;
    }

}
