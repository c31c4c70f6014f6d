/*
 * Shows the version and change notes passed in the launching intent, and lets the user open the
 * store page for the app or dismiss the screen. onCreate binds the views and hands the version and
 * details extras to showUpdates, which fills the title and a list with one line per note.
 */
package com.mitetia.edic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class UpdateActivity extends AppCompatActivity {

    @BindView(R.id.activity_update_title)
    TextView mTitleText;

    @BindView(R.id.activity_update_details)
    TextView mDetailsText;

    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_update);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Either extra may be missing; a null value leaves that view as the layout defines it.
        if( intent != null ) {
            Bundle bundle = intent.getExtras();
            showUpdates(
                bundle.getString("version"),
                bundle.getString("details")
            );
        }
    }

    private void showUpdates( String versionName,String versionDetails )
    {
        if( versionName != null )
            mTitleText.setText(getString(R.string.app_update_title) + " " + versionName);

        String[] details = null;
        // Notes are separated by a vertical bar, escaped because split takes a regex; for example,
        // "Faster search|New theme" gives two lines, each with a marker in front and ending in a
        // newline.
        if( versionDetails != null )
            details = versionDetails.split("\\|");

        if( details != null && details.length > 0 ) {

            StringBuilder sb = new StringBuilder();
            for( int i = 0; i< details.length; i++ ) {
                sb.append("\u25CF  " + details[i]);
                sb.append("\n");
            }

            mDetailsText.setText(sb.toString());
        }
    }

    @OnClick(R.id.activity_update_btn_update)
    public void onUpdateClick( View view )
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the market details URI for this package; the event is logged and the screen closed
        // only if startActivity does not throw, and otherwise the screen stays open.
        intent.setData(Uri.parse("market://details?id=" + "com.mitetia.edic"));

        try {
            startActivity(intent);
            App.getInstance().getAnalytics().log("app_update");
            finish();

        } catch(Exception ex) { }
    }

    @OnClick(R.id.activity_update_btn_cancel)
    public void onCancelClick( View view ) { finish(); }
}
