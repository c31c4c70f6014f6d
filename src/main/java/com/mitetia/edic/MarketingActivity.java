/*
 * Passes a link on to another app: it reads the "url" string from the launching intent's extras,
 * starts an ACTION_VIEW intent for it and finishes immediately, so its progress layout shows only
 * briefly.
 */
package com.mitetia.edic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MarketingActivity extends AppCompatActivity {
    @BindView(R.id.activity_help_progress)
    ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String url = bundle.getString("url");

            Intent intentRate = new Intent(Intent.ACTION_VIEW);
            intentRate.setData(Uri.parse(url));
            startActivity(intentRate);
            // Finishing right after starting the viewer keeps this activity out of the back stack.
            finish();
        }
    }
}
