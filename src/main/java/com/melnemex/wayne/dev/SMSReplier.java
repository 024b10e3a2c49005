/*
 * Main screen: it starts SMSReplySvc and loads settings row 1 into fields through ReplyData. It
 * shows row 2's body as the ad and sets the two toggles from onoff and autodrive. Each toggle
 * rereads row 1 and writes it all back with one column changed, while the Set button opens MsgSet.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SMSReplier extends Activity {
	    private ToggleButton active;
	    private ToggleButton adrive;
	    private TextView adv;
	    private Button SetB;
		private String ReplyBody;
		private String ListBody;
		private int SmsTone;
		private int CallTone;
		private int autodrive;
		private int ListFlag;
		private int Clk;
		private int onoff;
		 private VolumeAdapter vb;

protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.main);
     startService(new Intent(this, SMSReplySvc.class));

     active= (ToggleButton)findViewById(R.id.active);
     adrive= (ToggleButton)findViewById(R.id.adrive);
     adv= (TextView)findViewById(R.id.adv);
     SetB= (Button)findViewById(R.id.setB);
     vb = new VolumeAdapter(this);
     // ReplyData needs the cursor already on row 1, which getTitle provides by moving to the first
     // row.
     vb.open();Cursor cu4 = vb.getTitle(1);startManagingCursor(cu4);ReplyData(cu4);
     // The activity manages both cursors, so they are left open here although vb is closed.
     Cursor cu2 = vb.getTitle(2);startManagingCursor(cu2);adv.setText(cu2.getString(2));vb.close();

     // The Reply toggle shows on only for onoff 2; 1 or any other value shows off.
     active.setChecked(onoff==2);
     adrive.setChecked(autodrive==1);

     // Each switch writes over row 1 as it stands now: the service may have changed it since
     active.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		vb.open();Cursor cu4 = vb.getTitle(1);ReplyData(cu4);cu4.close();
		// Checked writes 2 and unchecked writes 1; the other columns go back exactly as just read.
		vb.updateTitle(1, active.isChecked() ? 2 : 1, ReplyBody,SmsTone,CallTone,autodrive,ListBody,ListFlag,Clk);
		vb.close();
			}});

     adrive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		vb.open();Cursor cu4 = vb.getTitle(1);ReplyData(cu4);cu4.close();
		// onoff is kept as just read; autodrive becomes 1 or 0.
		vb.updateTitle(1, onoff, ReplyBody,SmsTone,CallTone,adrive.isChecked() ? 1 : 0,ListBody,ListFlag,Clk);
		vb.close();
			}});

     SetB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			Intent i = new Intent(SMSReplier.this, MsgSet.class);
			startActivityForResult(i,0);
			}});
     }

    private void ReplyData(Cursor cu4) {
    	 onoff= cu4.getInt(1);
    	 ReplyBody= cu4.getString(2);
    	  SmsTone=cu4.getInt(3);
    	  CallTone=cu4.getInt(4);
    	  autodrive=cu4.getInt(5);
    	ListBody= cu4.getString(6);
    	 ListFlag= cu4.getInt(7);
    	Clk=cu4.getInt(8);
    	}}
