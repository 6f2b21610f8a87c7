/*
 * Persists app state in several SharedPreferences files: general settings such as position, night
 * mode and skin limit, upload hashes keyed by skin id, reports, likes already sent to the server,
 * and favorites split by category. A lazily created singleton opens every file once from the
 * application context. Likes and favorites take a type code of 0, 1 or 2 that picks the favorites
 * file, and the server-likes file stores that code as the value under the skin id. getAllFavorites
 * merges the three favorites files and orders them by the timestamp setLike stored.
 */
package com.norlavik.worldofskins.data.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norlavik.worldofskins.MyApp;
import com.norlavik.worldofskins.data.dto.FavoritesItems;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class PreferencesManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PreferencesManager INSTANCE;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences mFavoritesPreferencesCommunity;
    private SharedPreferences mFavoritesPreferencesBoys;
    private SharedPreferences mFavoritesPreferencesGirls;
    private SharedPreferences mServerPreferences;
    private SharedPreferences mUploadPreferences;
    private SharedPreferences mReportsSharedPreferences;

    private static final String KEY_PREF_FAVORITES_COMMUNITY = "favorites_skins_community";
    private static final String KEY_PREF_FAVORITES_BOYS = "favorites_skins_boys";
    private static final String KEY_PREF_FAVORITES_GIRLS = "favorites_skins_girl";
    private static final String KEY_PREF_LIKES = "likes_skins_new";
    private static final String KEY_PREF_UPLOAD = "upload_skins";


    public static final String MAX_SKINS = "max_skins";
    public static final String TIME_UPDATE_SKINS_BACK = "time_update_skins_background";
    public static final String TIME_UPDATE_SKINS_TOP = "time_update_skins_top";

    public static final String NIGHT_MODE = "night_mode";
    private static final String CURRENT_POSITION = "current_position";

    private static final String REPORTS_SHARED_PREFERENCES_KEY = "reports_shared";


    private PreferencesManager() {
        Context context = MyApp.getAppContext();
        mSharedPreferences = MyApp.getSharedPreferences();
        mFavoritesPreferencesCommunity = context.getSharedPreferences(KEY_PREF_FAVORITES_COMMUNITY, Context.MODE_PRIVATE);
        mFavoritesPreferencesBoys = context.getSharedPreferences(KEY_PREF_FAVORITES_BOYS, Context.MODE_PRIVATE);
        mFavoritesPreferencesGirls = context.getSharedPreferences(KEY_PREF_FAVORITES_GIRLS, Context.MODE_PRIVATE);
        // This file records which skin ids were sent to the server as liked, mapped to their type
        // code, separately from the favorites files.
        mServerPreferences = context.getSharedPreferences(KEY_PREF_LIKES, Context.MODE_PRIVATE);
        mUploadPreferences = context.getSharedPreferences(KEY_PREF_UPLOAD, Context.MODE_PRIVATE);
        mReportsSharedPreferences = context.getSharedPreferences(REPORTS_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);

    }

    public static PreferencesManager getInstance() {
        if (INSTANCE == null) INSTANCE = new PreferencesManager();
        return INSTANCE;
    }

    public int getCurrentPosition() {
        return mSharedPreferences.getInt(CURRENT_POSITION, 0);
    }

    public void setCurrentPosition(int position) {
        mSharedPreferences.edit().putInt(CURRENT_POSITION, position).apply();
    }

    public int getCurrentNightMode() {
        return mSharedPreferences.getInt(NIGHT_MODE, 1);
    }

    public void setCurrentNightMode(int mode) {
        mSharedPreferences.edit().putInt(NIGHT_MODE, mode).apply();
    }

    public void setMaxSKins(int maxSkins) {
        mSharedPreferences.edit().putInt(MAX_SKINS, maxSkins).apply();
    }

    public int getMaxSkins() {
        // Falls back to 500 until setMaxSKins has stored a value.
        return mSharedPreferences.getInt(MAX_SKINS, 500);
    }

    // upload
    public void putUploadSHA(String id, String sha) {
        // Stores the upload hash under the skin id, so each id maps to one hash and a second put
        // for the same id overwrites it; the lookups below search either side of this pair.
        mUploadPreferences.edit().putString(id, sha).apply();
    }


    /**
     * Hashes are stored as values, not keys, so this scans every entry and its cost grows with the
     * number of uploads.
     */
    public boolean isSkinAlreadyUpload(String sha) {
        for (Map.Entry<String, ?> entry : mUploadPreferences.getAll().entrySet()) {
            if (entry.getValue().equals(sha)) return true;
        }
        return false;
    }

    /**
     * Removes only the first entry whose value matches and reports whether one was found; other
     * ids with the same hash keep their entries.
     */
    public boolean deleteUploadSha(String sha) {
        for (Map.Entry<String, ?> entry : mUploadPreferences.getAll().entrySet()) {
            if (entry.getValue().equals(sha)) {
                mUploadPreferences.edit().remove(entry.getKey()).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * True when putUploadSHA has recorded this id, whatever hash it holds.
     */
    public boolean isSkinYour(String id) {
        for (Map.Entry<String, ?> entry : mUploadPreferences.getAll().entrySet()) {
            if (entry.getKey().equals(id)) return true;
        }
        return false;
    }

    //Report SharedPreferences
    public void setReports(int id, int type) {
        // Keyed by id only, so a new report type for the same id replaces the earlier one.
        mReportsSharedPreferences.edit().putInt(String.valueOf(id), type).apply();
    }

    /**
     * True only when the stored type for this id equals the requested one; a different type for
     * the same id gives false. The int cast relies on setReports being the only writer.
     */
    public boolean getAlreadyReport(int id, int type) {
        for (Map.Entry<String, ?> entry : mReportsSharedPreferences.getAll().entrySet()) {
            if (entry.getKey().equals(String.valueOf(id)) && (int) entry.getValue() == type)
                return true;
        }
        return false;
    }

    // Methods for likes; type: 0 = boys, 1 = girls, 2 = community
    public void setLike(int id, int type) {
        // The server-likes entry is written only when this id and type pair is not already
        // present, while the favorites entry below is written on every call, refreshing its
        // timestamp.
        if (!checkLikeForServer(id, type))
            mServerPreferences.edit().putInt(String.valueOf(id), type).apply();

        // getAllFavorites parses this same pattern, so the two must change together or sorting
        // fails.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        // A type code outside 0 to 2 stores no favorite, though the server-likes entry above is
        // still written.
        if (type == 2)
            mFavoritesPreferencesCommunity.edit().putString(String.valueOf(id), date).apply();
        else if (type == 0)
            mFavoritesPreferencesBoys.edit().putString(String.valueOf(id), date).apply();
        else if (type == 1)
            mFavoritesPreferencesGirls.edit().putString(String.valueOf(id), date).apply();
    }

    /**
     * Removes only the favorites entry; the server-likes record stays, so a later setLike for the
     * same pair does not write it again.
     */
    public void setDislike(int id, int type) {
        if (type == 2)
            mFavoritesPreferencesCommunity.edit().remove(String.valueOf(id)).apply();
        else if (type == 0)
            mFavoritesPreferencesBoys.edit().remove(String.valueOf(id)).apply();
        else if (type == 1)
            mFavoritesPreferencesGirls.edit().remove(String.valueOf(id)).apply();

    }

    /**
     * Looks only at the favorites file for the type; unknown type codes return false.
     */
    public boolean checkLike(int id, int type) {
        if (type == 2) return mFavoritesPreferencesCommunity.contains(String.valueOf(id));
        else if(type == 0) return mFavoritesPreferencesBoys.contains(String.valueOf(id));
        else if(type == 1) return mFavoritesPreferencesGirls.contains(String.valueOf(id));
        return false;
    }

    /**
     * Stored values come back boxed, so equals compares an Integer with the autoboxed type; a
     * matching key with a different type code returns false.
     */
    public boolean checkLikeForServer(int id, int type) {
        for (Map.Entry<String, ?> entry : mServerPreferences.getAll().entrySet()) {
            if (entry.getKey().equals(String.valueOf(id)) && entry.getValue().equals(type))
                return true;
        }
        return false;
    }

    /**
     * Removes the server-likes record for this pair, letting a later send try again; it stops at
     * the first match because keys are unique.
     */
    public void cancelLikesForServer(int id, int type){
        for (Map.Entry<String, ?> entry: mServerPreferences.getAll().entrySet()) {
            if (entry.getKey().equals(String.valueOf(id)) && entry.getValue().equals(type)){
                mServerPreferences.edit().remove(entry.getKey()).apply();
                Log.e("Remove Like SharedP", entry.getKey() + " " +entry.getValue());
                break;
            }
        }
    }

    /**
     * Each favorite carries the type code of the file it came from: community 2, boys 0, girls 1.
     */
    public ArrayList<FavoritesItems> getAllFavorites() {
        ArrayList<FavoritesItems> favoritesItems = new ArrayList<>();

        for (Map.Entry<String, ?> entry : mFavoritesPreferencesCommunity.getAll().entrySet())
            favoritesItems.add(new FavoritesItems(entry.getKey(), 2, (String) entry.getValue()));

        for (Map.Entry<String, ?> entry : mFavoritesPreferencesBoys.getAll().entrySet())
            favoritesItems.add(new FavoritesItems(entry.getKey(), 0, (String) entry.getValue()));

        for (Map.Entry<String, ?> entry : mFavoritesPreferencesGirls.getAll().entrySet())
            favoritesItems.add(new FavoritesItems(entry.getKey(), 1, (String) entry.getValue()));

        // newest first
        Collections.sort(favoritesItems, new Comparator<FavoritesItems>() {
            // A fresh formatter is created for each getAllFavorites call and used only inside that
            // one sort.
            DateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);

            @Override
            public int compare(FavoritesItems lhs, FavoritesItems rhs) {
                try {
                    return f.parse(rhs.getDate()).compareTo(f.parse(lhs.getDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return favoritesItems;
    }


}
