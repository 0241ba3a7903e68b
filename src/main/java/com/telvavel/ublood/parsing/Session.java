/*
 * Keeps login and user state in the private SharedPreferences file "AndroidHivePref" through one
 * editor, made in the constructor and reused and committed by every write method.
 * createLoginSession stores the user's details, getUserDetails reads most of them back as Strings,
 * and the boolean getters read flags with fixed defaults.
 */
package com.telvavel.ublood.parsing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class Session {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "AndroidHivePref";

    private static final String IS_LOGIN = "IsLoggedIn";

    private static final String IS_FIRST_TIME_LAUNCH = "IsAppLaunchedForFirstTime";
    private static final String IS_USER_SIGNED_UP = "IsUserSignedUp";


    // User name (make variable public to access from outside)
    public static final String KEY_NAME = "name";

    // Email address (make variable public to access from outside)
    public static final String KEY_EMAIL = "email";

    /**
     * These key strings are the names stored on the device; changing any of them makes previously
     * saved values unreachable under the new name.
     */
    public static final String KEY_userid = "userid";
    public static final String KEY_Mobile = "mobile";
    public static final String KEY_TokenId = "tokenid";
    public static final String KEY_latitu = "latitide";
    public static final String KEY_longtu = "lontud";
    public static final String KEY_bldgrp = "blodgroup";
    public static final String KEY_plasmaUser = "plasmauser";

    public static final  String KEY_isLoggedAttempts="loggedAttempts";

    public Session(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Numbers are stored as Strings via String.valueOf, e.g. lat 12.5 becomes "12.5" and bldgrp 3
     * becomes "3".
     */
    public void createLoginSession(String userId,String m_tokenId, String mobile,int bldgrp,double lat,double lon,boolean isSignedUp){
        editor.putBoolean(IS_LOGIN, true);
        editor.putBoolean(IS_USER_SIGNED_UP, isSignedUp);
        editor.putString(KEY_userid,userId);
        editor.putString(KEY_TokenId,m_tokenId);
        editor.putString(KEY_Mobile,mobile);
        editor.putString(KEY_latitu,String.valueOf(lat));
        editor.putString(KEY_longtu,String.valueOf(lon));
        editor.putString(KEY_bldgrp,String.valueOf(bldgrp));
        Log.d("usersession",userId);
        editor.commit();
    }
    public void plasmaUser(boolean plasmaUser,boolean isLoggedAttempts){
        editor.putBoolean(KEY_plasmaUser, plasmaUser);
        editor.putBoolean(KEY_isLoggedAttempts, isLoggedAttempts);
        editor.commit();
    }


    /**
     * Returns userid, tokenid, latitude, longitude and blood group as Strings, with null for any
     * never stored; the mobile number and flags are not included, and callers must parse the
     * numeric values back.
     */
    public HashMap<String, String> getUserDetails(){

        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_userid, pref.getString(KEY_userid, null));

        user.put(KEY_TokenId, pref.getString(KEY_TokenId, null));
        user.put(KEY_latitu, pref.getString(KEY_latitu, null));
        user.put(KEY_longtu, pref.getString(KEY_longtu, null));
        user.put(KEY_bldgrp, pref.getString(KEY_bldgrp, null));

        return user;
    }

    /**
     * Only IS_LOGIN is set to false; the user id, token and other values remain in the file, and
     * clearData then empties two other preference files.
     */
    public void logoutUser(){
        editor.putBoolean(IS_LOGIN, false);

        editor.commit();
        clearData();

    }
    /**
     * Clears the "LanguageData" and "Language" files, not the session file; apply updates memory
     * at once and writes to disk in the background.
     */
    public void clearData(){
        SharedPreferences languageDataPrefs = _context.getSharedPreferences("LanguageData",Context.MODE_PRIVATE);
        SharedPreferences languagePrefs = _context.getSharedPreferences("Language",Context.MODE_PRIVATE);
        SharedPreferences.Editor languageDataEditor = languageDataPrefs.edit();
        SharedPreferences.Editor languageEditor = languagePrefs.edit();
        languageEditor.clear();
        languageDataEditor.clear();
        languageDataEditor.apply();
        languageEditor.apply();
    }
    public void logoutPlasmaUser(){
        editor.putBoolean(KEY_plasmaUser, false);
        editor.putBoolean(KEY_isLoggedAttempts, false);
        editor.commit();
    }
    /**
     * Removes every key in the session file whatever islogin is, so afterwards all flags read
     * their defaults, including isAppLaunchedForFirstTime returning true.
     */
    public void setIsLogin(boolean islogin){
        editor.clear();
        editor.commit();
    }

    public boolean isLoggedIn(){
        return pref.getBoolean(IS_LOGIN, false);
    }

    public boolean isUserSignedUp(){
        return pref.getBoolean(IS_USER_SIGNED_UP, false);
    }
    public boolean isPlasmaUser(){
        return pref.getBoolean(KEY_plasmaUser, false);
    }
    public boolean isLoggedAttempts(){
        return pref.getBoolean(KEY_isLoggedAttempts, false);
    }

    /**
     * Defaults to true, so a fresh install counts as a first launch until
     * setIsAppLaunchedFirstTime(false) is committed.
     */
    public boolean isAppLaunchedForFirstTime(){
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsAppLaunchedFirstTime(boolean isFirstTime){
        editor.putBoolean(IS_FIRST_TIME_LAUNCH,isFirstTime);
        editor.commit();
    }

}
