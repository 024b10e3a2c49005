/*
 * Shows the AutoDrive toggle and navigation buttons. onCreate loads row 1 of the VolumeAdapter
 * store into fields through ReplyData and sets the toggle from autodrive. Each toggle click writes
 * row 1 back from those fields, changing only autodrive to 1 or 0. The other buttons pass a code
 * to GotoMenu1, which opens a message screen, opens the main screen or finishes.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

public class SetDrive extends Activity {
	    private Button AddB;
	    private Button EditB;
	    private Button Del;
	    private Button SetB;
	    private Button Back;
	    private Button home;
	    private ToggleButton AutoDrive;
	    private ListView myListView;
	    public String autoString;
	    private String[] items;
	    private String[] Bodyitems;
	    private long[] ID;
	    private String[] Pub;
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
     setContentView(R.layout.setdrive);

     AddB= (Button)findViewById(R.id.addB);
     EditB= (Button)findViewById(R.id.edB);
     Del= (Button)findViewById(R.id.delB);
     SetB= (Button)findViewById(R.id.setB);
     AutoDrive= (ToggleButton)findViewById(R.id.drives);
     Back= (Button)findViewById(R.id.backB);
     home = (Button)findViewById(R.id.home);
     vb = new VolumeAdapter(this);
     // startManagingCursor hands the cursor's lifecycle to the activity, so the cursor is not
     // closed here even though the adapter is.
     vb.open();Cursor cu4 = vb.getTitle(1);startManagingCursor(cu4);
	 ReplyData(cu4);vb.close();

     // Any autodrive value other than 0 shows the toggle as on.
     if(autodrive==0){AutoDrive.setChecked(false);
		   }
	  else{
		   AutoDrive.setChecked(true);
	      }


     AutoDrive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {



	  // The write reuses the values cached in onCreate, so changes made to row 1 elsewhere since
	  // then, for example by SMSReplySvc, are overwritten; the autodrive field itself stays as
	  // loaded.
	  if(((ToggleButton)v).isChecked()){

		  vb.open();
		  vb.updateTitle(1, onoff, ReplyBody,SmsTone,CallTone,1,ListBody,ListFlag,Clk);
		  vb.close();
		  DisplayToast("AutoDrive Enabled");
		    }
		    else{
		    	vb.open();
				  vb.updateTitle(1, onoff,ReplyBody,SmsTone,CallTone,0,ListBody,ListFlag,Clk);
				  vb.close();
                  DisplayToast("AutoDrive Disabled");
            }



			}
		});

		 Back.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {GotoMenu1(4);
	    		}});

		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {GotoMenu1(5);
			}});

	     AddB.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {GotoMenu1(0);
	    		}});

		 EditB.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {GotoMenu1(1);
		    		}});

		 Del.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {GotoMenu1(2);
		    		}});

		 SetB.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {GotoMenu1(3);
		    		}});

     }
    /**
     * Codes 0 to 2 open the add, edit and delete screens with request code 0, 3 does nothing, 4
     * finishes this screen, and 5 opens SMSReplier with request code 1; other codes are ignored.
     */
    private void GotoMenu1(int men) {
		switch (men) {
		case 0:
			Intent i = new Intent(this, MsgAdd.class);
			startActivityForResult(i,0);

			break;
		case 1:
			Intent k = new Intent(this, MsgEditList.class);
			startActivityForResult(k,0);

			break;
		case 2:
			Intent r = new Intent(this, MsgDelList.class);
			startActivityForResult(r,0);

			break;

		case 3:

			break;


		case 4:
			this.finish();
			break;
		case 5:
			Intent s = new Intent(this, SMSReplier.class);
			startActivityForResult(s,1);

			break;

	    }}
    private void DisplayToast(String msg) {
    	Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    	}

    /**
     * Same column mapping as SMSReplySvc.ReplyData: columns 1 to 8 go into onoff through Clk.
     */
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
