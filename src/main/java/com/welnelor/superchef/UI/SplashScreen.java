/*
 * Launch screen that shimmers the app name while making sure the three links Home_Page uses are
 * cached in SharedPreferences. When all three are already stored it opens Home_Page at once.
 * Otherwise it reads every child of the Firebase root and stores each value as a string under its
 * key. It then checks again and either opens Home_Page or shows an error and closes.
 */
package com.welnelor.superchef.UI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welnelor.superchef.InternalData.SharedPrefProperties;
import com.welnelor.superchef.R;
import com.welnelor.superchef.Utils.Utility;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class SplashScreen extends AppCompatActivity {

    private String Log_TAG = "WelnelorSplashScreen";
    private ShimmerTextView DisplayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        DisplayName = (ShimmerTextView) findViewById(R.id.ShimmerView);

        Shimmer shimmer = new Shimmer();
        shimmer.setDuration(3000);
        shimmer.start(DisplayName);

        if(IsUrlPresent()){
            MoveToHome();
        }
        else {
            // Fetch the link settings from Firebase and cache them locally
            DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
            // A value listener stays attached after the first snapshot, so later changes to the
            // root run this callback again and rewrite the preferences.
            myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    SharedPreferences sharedPref = getSharedPreferences(SharedPrefProperties.Pref_Key, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();

                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        editor.putString(childSnapshot.getKey(), childSnapshot.getValue().toString());
                    }
                    // commit writes synchronously, so the IsUrlPresent check just below sees the
                    // new values.
                    editor.commit();


                    if(IsUrlPresent()){
                        MoveToHome();
                    }
                    else {
                        Utility.ErrorToastShow("Error..",SplashScreen.this);
                        finish();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Only a toast here; the splash screen stays open.
                    Utility.ErrorToastShow("Check Network Connection",SplashScreen.this);
                }
            });
        }


    }

    private Boolean IsUrlPresent(){

        SharedPreferences sharedPref = getSharedPreferences(SharedPrefProperties.Pref_Key, Context.MODE_PRIVATE);
        String Food2Fork_Top = sharedPref.getString(SharedPrefProperties.Food2Fork_Top, SharedPrefProperties.Default_Value);
        String Food2Fork_Trending = sharedPref.getString(SharedPrefProperties.Food2Fork_Trending, SharedPrefProperties.Default_Value);
        String AllRecipe_Extension = sharedPref.getString(SharedPrefProperties.AllRecipe_Link, SharedPrefProperties.Default_Value);


        // All three keys must hold something other than Default_Value; a single missing one makes
        // the whole result false.
        if (Food2Fork_Top.equals(SharedPrefProperties.Default_Value) || Food2Fork_Trending.equals(SharedPrefProperties.Default_Value) || AllRecipe_Extension.equals(SharedPrefProperties.Default_Value)){
            return false;
        }else{
            return true;
        }
    }

    private void MoveToHome(){

        Intent Start_Home
                = new Intent(SplashScreen.this,
                Home_Page.class);
        // Finishing first takes the splash screen off the back stack, so Back from Home_Page does
        // not return here; startActivity still runs after finish.
        finish();
        startActivity(Start_Home);
    }
}
