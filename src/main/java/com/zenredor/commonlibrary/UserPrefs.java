/*
 * Reads and writes the signed-in user's profile and session values as key-value pairs in the
 * preferences store named "file". Each accessor fetches the SharedPreferencesHelper for that name
 * through BaseApplication.getContext() on every call, so the class keeps no copy of any value and
 * the singleton itself holds no state. String setters ignore null and setId ignores 0, so those
 * inputs leave the stored value as it was, while setLogin writes both true and false.
 */
package com.zenredor.commonlibrary;

import com.zenredor.commonlibrary.util.SharedPreferencesHelper;

public class UserPrefs {

    /**
     * Created on the first getInstance call and reused after that; the object has no fields, so
     * any instance behaves the same.
     */
    private static UserPrefs instance;

    public static UserPrefs getInstance() {
        if (instance == null) instance = new UserPrefs();
        return instance;
    }

    public String getRefereeCode() {
        // A missing key reads back as the empty string given here, the same default getSession
        // uses.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "file");
        return helper.getString("refereeCode", "");
    }

    public void setRefereeCode(String referee) {
        // A null argument writes nothing, so the earlier referee code stays; this class offers no
        // way to remove it.
        if (referee != null) {
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "file");
            helper.putString2("refereeCode", referee);
        }
    }

    public String getSession(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("session","");
    }

    public void setSession(String session){
        if (session != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(), "file");
            helper.putString2("session", session);
        }

    }

    public boolean isLogin(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getBoolean("is_login");
    }

    /**
     * Both values are written, so passing false replaces a stored true instead of being skipped
     * the way a null string is.
     */
    public void setLogin(boolean loginState){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        helper.putBoolean2("is_login",loginState);
    }

    public void setId(long id){
        // Zero is treated as no id: after setId(42) and then setId(0), getId still returns 42.
        if (id != 0){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putLong2("id",id);
        }
    }
    public long getId(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        // Reads the long written by setId under the same "id" key; the value for a missing key
        // comes from getLong, not from this class.
        return helper.getLong("id");
    }

    public void setMobile(String mobile){
        if (mobile != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("mobile",mobile);
        }
    }
    public String getMobile(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        // Uses the one-argument getString, so an absent mobile number returns that overload's
        // default rather than the explicit "" that getRefereeCode passes.
        return helper.getString("mobile");
    }

    public void setAvatar(String headImage){
        if (headImage != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("avatar",headImage);
        }
    }
    public String getAvatar(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("avatar");
    }

    public void setAddress(String address){
        if (address != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("address",address);
        }
    }
    public String getAddress(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("address");
    }

    public void setNickname(String nickname){
        if (nickname != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("nickname",nickname);
        }
    }
    public String getNickname(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("nickname");
    }

    public void setGender(String gender){
        if (gender != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("gender",gender);
        }
    }
    public String getGender(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("gender");
    }

    public void setRoleId(String roleId){
        if (roleId != null){
            SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
            helper.putString2("roleId",roleId);
        }
    }
    public String getRoleId(){
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(BaseApplication.getContext(),"file");
        return helper.getString("roleId");
    }
}
