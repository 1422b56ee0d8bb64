/*
 * Shows a static about screen in which one text view is clickable. Tapping it opens an in-app web
 * view on a host read from string resources.
 */
package com.welnelor.superchef.UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.welnelor.superchef.R;
import com.thefinestartist.finestwebview.FinestWebView;

public class About extends AppCompatActivity {
    private TextView Pralekh_Redirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.Pralekh_Redirect = (TextView) findViewById(R.id.PralekhId);
        this.Pralekh_Redirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource holds a bare host, so the scheme is added here before the address
                // is shown.
                new FinestWebView.Builder(About.this).show("http://" + About.this.getResources().getString(R.string.PralekhId));
            }
        });
    }
}
