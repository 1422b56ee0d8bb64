/*
 * Shows the text held in the static Ingredients.DESCRIPTION on a screen of its own.
 */
package com.welnelor.superchef.UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welnelor.superchef.R;

public class Description extends AppCompatActivity {
    private TextView Description_Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        this.Description_Text = (TextView) findViewById(R.id.Description_Text);
        // The field is read only here in onCreate, so DESCRIPTION must be set before this activity
        // starts.
        this.Description_Text.setText(Ingredients.DESCRIPTION);
    }
}
