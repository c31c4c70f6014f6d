package com.mitetia.edic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitetia.edic.config.TConfiguration;
import com.mitetia.edic.interfaces.ITaskCompleted;

/**
 * The launcher. On a first run it copies the dictionary in while a progress view shows, then
 * opens MainActivity; a later start opens MainActivity at once. A setup error stays on screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TConfiguration config = App.getInstance().getConfig();
        if (!config.isFirstRun()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_intro);
        App.getInstance().getDB().setup(new ITaskCompleted() {
            @Override
            public void onCompleted(Exception e, Object result) {
                if (e != null) {
                    findViewById(R.id.activity_intro_progress).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.activity_intro_message)).setText(e.getMessage());
                    return;
                }
                config.setFirstRun(false);
                App.getInstance().setInitialization(true);
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
