/*
 * Shows a summary card after a phone call. The card holds the number, the start time, a duration
 * or missed-call label chosen by an event code, and the contact name when contacts permission is
 * granted. All of it is read from the launching intent in handleIntent, which runs from onCreate
 * and again from onNewIntent, so a later intent redraws the same screen in place. The call,
 * message and close views go through onClick, which uses the number saved by the last
 * handleIntent. ControlCenterApp is reset on resume and warmed up on pause, the same pairing
 * ChargingActivity uses.
 */
package com.notification.ios13.center.controlcenter.callassisttance;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.controlcenter.handler.ControlCenterApp;

import com.bumptech.glide.Glide;

import com.notification.ios13.center.controlcenter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallAsisstantActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These views are looked up inside handleIntent, not directly in onCreate, so they stay null
     * if handleIntent returns early on a null intent.
     */
    public TextView callType, name, duration, time, number;
    /**
     * Event code from the intent's eventType extra. It is 0 when absent, and 0 matches neither
     * display branch in handleIntent.
     */
    public int evenType;
    public Date startTime, endTime;
    /**
     * Number from the last handled intent; onClick builds its dial and message URIs from it.
     */
    public String savedNumber;
    public ImageView callTypeImage, cancelImage;
    public View layoutCall, layoutMess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_asisstant);
        Intent intent = getIntent();
        handleIntent(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        ControlCenterApp.warmUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        ControlCenterApp.reset();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the extras, binds the views and fills them. Missing time extras default to -1, which
     * Date turns into one millisecond before the epoch, so the time line then shows that instant
     * instead of failing.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) return;
        savedNumber = intent.getStringExtra("savedNumber");
        startTime = new Date(intent.getLongExtra("startTime", -1));
        endTime = new Date(intent.getLongExtra("endTime", -1));
        evenType = intent.getIntExtra("eventType", 0);

        callType = findViewById(R.id.tvCallType);
        name = findViewById(R.id.tvName);
        number = findViewById(R.id.tvNumber);
        time = findViewById(R.id.tvTime);
        duration = findViewById(R.id.tvDuration);
        callTypeImage = findViewById(R.id.imCallType);
        cancelImage = findViewById(R.id.imCancel);
        layoutCall = findViewById(R.id.layoutCall);
        layoutMess = findViewById(R.id.layoutMess);
        cancelImage = findViewById(R.id.imCancel);
        // Each call sets the listeners again, and setting one replaces the previous one, so
        // repeated intents do not stack handlers.
        layoutMess.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        cancelImage.setOnClickListener(this);


        number.setText(savedNumber);

        // Code 69 gives the missed-call look: duration hidden, missed icon, time tinted with
        // hot_new_color. Code 96 gives the ended-call look with a duration. Any other code leaves
        // the type text, icon and duration visibility as the layout or an earlier intent set them.
        if (evenType == 69){
            duration.setVisibility(View.GONE);
            callType.setText(getResources().getString(R.string.miss_call));
            
            // The drawable is looked up by name at run time, so the resource must keep the name
            // ic_assis_missed among the package's drawables.
            Glide.with(this).load(getResources().getIdentifier("ic_assis_missed","drawable",getPackageName())).into(callTypeImage);
            time.setTextColor(getResources().getColor(R.color.hot_new_color));
        }else if(evenType == 96){
            duration.setVisibility(View.VISIBLE);
            callType.setText(getResources().getString(R.string.call_ended));
            Glide.with(this).load(getResources().getIdentifier("ic_assis_call","drawable",getPackageName())).into(callTypeImage);
            // The call length is split into hours, minutes and seconds, each padded to two digits.
            // Example: 3,725,000 ms gives Hours 1, Mins 62 % 60 = 2, Secs (3,725,000 − 3,600,000 −
            // 120,000) / 1000 = 5, shown as "01:02:05". Hours are not wrapped, so 100 hours or
            // more print with three digits.
            long mills = endTime.getTime() - startTime.getTime();
            long Hours = mills / (60 * 60 * 1000);
            long Mins = mills / (60 * 1000) % 60;
            long Secs = (mills - Hours * 60 * 60 * 1000 - Mins * 60 * 1000) / 1000;

            String strHours = "";
            if (Hours < 10)
                strHours = "0" + Hours;
            else
                strHours = "" + Hours;


            String strMin = "";
            if (Mins < 10)
                strMin = strHours + ":0" + Mins;
            else
                strMin = strHours + ":" + Mins;


            String strSec = "";
            if (Secs < 10)
                strSec = strMin + ":0" + Secs;
            else
                strSec = strMin + ":" + Secs;
            duration.setText(strSec);
            time.setTextColor(getResources().getColor(R.color.colorGreen));
        }


        // The start time is shown for every event code as hour:minute day/month in the device's
        // default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd/MM");
        time.setText(dateFormat.format(startTime));
        // The name lookup runs when either READ_CONTACTS or WRITE_CONTACTS is granted; otherwise
        // the name shows unknown_number.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {

            String phoneNumber = savedNumber;
            Cursor c = null;
            String id = null;
            try {
                // PhoneLookup matches the saved number against contact numbers. The loop keeps the
                // _ID of the last matching row, and id stays null when nothing matches or the
                // query throws.
                c = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID}, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        do {
                            id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                        } while (c.moveToNext());

                    }
                    c.close();
                }
            } catch (Exception e) {
                Log.e("aaaa", "aaaa " +e.getMessage());
            }


            if (id!=null){
                long contactId = Long.parseLong(id);
                ContentResolver mContentResolver = getContentResolver();
                // This local shadows the name TextView field, which is why the field is reached as
                // this.name below.
                String name = null;

                // A second query takes the display name from the first phone row that has this
                // contact id.
                Cursor mCursor = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{"" + contactId}, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
                if (mCursor != null)
                    mCursor.close();
                if(name !=null){
                    this.name.setText(name);
                    // Returning here skips the unknown_number fallback that follows.
                    return;
                }

            }
            this.name.setText(getResources().getString(R.string.unknown_number));

        }else {
            this.name.setText(getResources().getString(R.string.unknown_number));
        }
    }

    @Override
    public void onClick(View view) {
        // Both the dial and message actions are checked with resolveActivity first, and a
        // no_app_action toast appears when no installed app can handle them.
        PackageManager packageManager = getPackageManager();
        switch (view.getId()){
            case R.id.layoutCall:
                // ACTION_DIAL opens a dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                intentCall.setData(Uri.parse("tel:" + savedNumber)); // Set data để chưa số điện thoại
                if(intentCall.resolveActivity(packageManager)!=null){
                    startActivity(intentCall);
                }else {
                    Toast.makeText(this, getString(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layoutMess:
                // An smsto: URI opens a messaging app addressed to the saved number.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + savedNumber));
                intent.putExtra("", "");
                if(intent.resolveActivity(packageManager)!=null){
                    startActivity(intent);
                }else {
                    Toast.makeText(this, getString(R.string.no_app_action), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imCancel:
                CallAsisstantActivity.this.finish();
                break;


        }
    }
}
