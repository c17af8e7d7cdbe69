/*
 * Keeps the logged-in user's fields in the login_shared_pref preferences file and one version
 * string in a separate imp_tbl file. saveUser writes every field, getUser reads them back into a
 * User, isLoggedIn decides login state from pf_no alone, and clear logs out by blanking it.
 * getInstance hands out a single shared instance.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager
{

    private static final String SHARED_PREF_NAME = "login_shared_pref";
    private Context mCtx;
    public static SharedPrefManager mInstance;


    public SharedPrefManager(Context mCtx) { this.mCtx = mCtx; }

    /**
     * synchronized so two threads cannot both see null and create two instances; the context from
     * the first call is kept and any later context argument is ignored.
     */
    public static synchronized SharedPrefManager getInstance(Context mCtx)
    {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(mCtx);
        }
        return mInstance;
    }

    public void saveUser(User user)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // SharedPreferences treats a null value as remove, so saving a user whose pf_no is null
        // leaves isLoggedIn false.
        editor.putString("pf_no", user.getPf_no());
        editor.putString("emp_id", user.getEmp_id());
        editor.putString("emp_name", user.getEmp_name());
        editor.putString("join_date", user.getJoin_date());
        editor.putString("designation", user.getDesignation());
        editor.putString("gender", user.getGender());
        editor.putString("br_code", user.getBr_code());
        editor.putString("place_of_posting", user.getPlace_of_posting());
        editor.putString("mobile_no", user.getMobile_no());
        editor.putString("functional_designation", user.getFunctional_designation());
        editor.putString("user_password", user.getUser_password());
        editor.putString("br_name", user.getBr_name());
        editor.putString("email", user.getEmail());
        editor.putString("blood_group", user.getBlood_group());
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getUser right after sees the new user.
        editor.apply();
    }

    public void saveImp(String new_version)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("imp_tbl", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("new_version",new_version);
        editor.apply();
    }

    public String getImp()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("imp_tbl", Context.MODE_PRIVATE);
        // Null when no version was ever saved or after clearImp.
        return sharedPreferences.getString("new_version",null);
    }

    public void clearImp()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("imp_tbl", Context.MODE_PRIVATE);
        // Clears only the imp_tbl file; the login data is untouched.
        sharedPreferences.edit().clear().apply();
    }

    public boolean isLoggedIn()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // A missing pf_no defaults to the empty string, so an absent key and a blanked one both
        // read as logged out; any non-empty value counts as logged in.
        if(!"".equals(sharedPreferences.getString("pf_no",""))){
            return true;
        }
        return false;
    }

    public User getUser()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Never returns null itself; each field missing from the file comes back as null inside
        // the User.
        return new User(
                sharedPreferences.getString("pf_no", null),
                sharedPreferences.getString("emp_id", null),
                sharedPreferences.getString("emp_name", null),
                sharedPreferences.getString("join_date", null),
                sharedPreferences.getString("designation", null),
                sharedPreferences.getString("gender", null),
                sharedPreferences.getString("br_code", null),
                sharedPreferences.getString("place_of_posting", null),
                sharedPreferences.getString("mobile_no", null),
                sharedPreferences.getString("functional_designation", null),
                sharedPreferences.getString("user_password", null),
                sharedPreferences.getString("br_name", null),
                sharedPreferences.getString("email", null),
                sharedPreferences.getString("blood_group", null)
        );
    }

    public void clear()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // pf_no is blanked, which is enough for isLoggedIn to return false, and the password is
        // removed. The other saved fields stay, and getUser still returns them.
        editor.putString("pf_no","");
        editor.remove("user_password");
        editor.apply();

    }
}
