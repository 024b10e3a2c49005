/*
 * Edits the tone settings of row 1 and the active flag of row 2 in the VolumeAdapter store.
 * onCreate loads both rows and sets five check boxes from SmsTone, CallTone and CallActive. Each
 * tone box writes row 1 with one value changed, then reloads the fields so the next write starts
 * from the stored row. Each box unchecks its partner in code to keep the pair exclusive. The
 * repactive box writes row 2, Back finishes and home opens SMSReplier.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

public class SetReply extends Activity {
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
		private int CallActive;
		private String ListBody;
		private int SmsTone;
		private int CallTone;
		private int autodrive;
		private int ListFlag;
		private int Clk;
		private int onoff;
		private DBAdapter db;
		 private VolumeAdapter vb;
		 private AudioManager am;
		 private CheckBox repsilent;
		 private CheckBox repvibrate;
		 private CheckBox dsilent;
		 private CheckBox repactive;
		 private CheckBox dvibrate;
		 private RadioButton rdefault;
		 private RadioButton ddefault;

protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.setreply);

 vb = new VolumeAdapter(this);

 // Row 1 fills the fields, and column 1 of row 2 becomes CallActive.
 vb.open();Cursor cu1 = vb.getTitle(1);startManagingCursor(cu1);ReplyData(cu1);
 Cursor cu2 = vb.getTitle(2);startManagingCursor(cu2);CallActive=cu2.getInt(1);vb.close();

 am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
 dsilent = (CheckBox)findViewById(R.id.dsilent);
 dvibrate = (CheckBox)findViewById(R.id.dvibrate);

 repactive = (CheckBox)findViewById(R.id.repactive);
 repsilent = (CheckBox)findViewById(R.id.repsilent);
 repvibrate = (CheckBox)findViewById(R.id.repvibrate);

// SmsTone 0 checks the silent box and 1 the vibrate box; any other value, such as the 2 written
// when a box is cleared, leaves both unchecked.
if(SmsTone==0){dsilent.setChecked(true);}
if(SmsTone==1){dvibrate.setChecked(true);}



 // CallTone uses the same 0 and 1 mapping for the reply boxes.
 if(CallTone==0){repsilent.setChecked(true);}
 else if (CallTone==1){repvibrate.setChecked(true);}

 if(CallActive==1){repactive.setChecked(true);}



 dsilent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

		         			   // A checked box stores SmsTone 0 and a cleared one stores 2;
		         			   // reloading through ReplyData keeps the fields equal to the stored
		         			   // row for the next listener's write.
		         			   if(dsilent.isChecked() ){
										  vb.open();
										  vb.updateTitle(1, onoff,ReplyBody,0,CallTone,autodrive,ListBody,ListFlag,Clk);
										  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
											vb.close();
                                                     // setChecked does not fire the other box's click
                                                     // listener, so this one write is the only change to
                                                     // SmsTone.
                                                     dvibrate.setChecked(false);
		         			   }
		         			   else{
		         				   vb.open();
								  vb.updateTitle(1, onoff,ReplyBody,2,CallTone,autodrive,ListBody,ListFlag,Clk);
								  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
									vb.close();
		         			   }
			}});
 dvibrate.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {

         			   // Mirrors dsilent, storing 1 when checked and 2 when cleared.
         			   if(dvibrate.isChecked() ){
								  vb.open();
								  vb.updateTitle(1, onoff,ReplyBody,1,CallTone,autodrive,ListBody,ListFlag,Clk);
								  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
									vb.close();
                                           dsilent.setChecked(false);
         			   }
         			   else{
         				   vb.open();
						  vb.updateTitle(1, onoff,ReplyBody,2,CallTone,autodrive,ListBody,ListFlag,Clk);
						  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
							vb.close();
         			   }
	}});


 repsilent.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

	         			   // Same pattern for CallTone: 0 when checked, 2 when cleared, and
	         			   // repvibrate is unchecked.
	         			   if(repsilent.isChecked()){
										  vb.open();
										  vb.updateTitle(1, onoff,ReplyBody,SmsTone,0,autodrive,ListBody,ListFlag,Clk);
										  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
											vb.close();
                                                     repvibrate.setChecked(false);
	         			   }
	         			   else{
	         				   vb.open();
							  vb.updateTitle(1, onoff,ReplyBody,SmsTone,2,autodrive,ListBody,ListFlag,Clk);
							  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
								vb.close();
	         			   }
		}});
 repvibrate.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {

         			   // Stores CallTone 1 when checked and 2 when cleared.
         			   if(repvibrate.isChecked()){
							  vb.open();
							  vb.updateTitle(1, onoff,ReplyBody,SmsTone,1,autodrive,ListBody,ListFlag,Clk);
							  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
								vb.close();
                                 repsilent.setChecked(false);
         			   }
         			   else{
         				   vb.open();
						  vb.updateTitle(1, onoff,ReplyBody,SmsTone,2,autodrive,ListBody,ListFlag,Clk);
						  Cursor cu8 = vb.getTitle(1);startManagingCursor(cu8);ReplyData(cu8);
							vb.close();
         			   }
	}});



repactive.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {

         		   // Writes row 2 with column 1 at 1 or 0 and the CallTone position fixed at 1;
         		   // the remaining arguments come from the row-1 fields. GetAd keeps this column-1
         		   // value when it rewrites row 2.
         		   if(repactive.isChecked() ){
				  vb.open();
				  vb.updateTitle(2, 1,ReplyBody,SmsTone,1,autodrive,ListBody,ListFlag,Clk);
				  vb.close();
          			   }
          			   else{
          				   vb.open();
          				   vb.updateTitle(2, 0,ReplyBody,SmsTone,1,autodrive,ListBody,ListFlag,Clk);
          				   vb.close();
          			   }
	}});


 Back= (Button)findViewById(R.id.backB);
 home = (Button)findViewById(R.id.home);
 Back.setOnClickListener(new View.OnClickListener() {
	    		public void onClick(View v) {GotoMenu1(4);
	    		}});

		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {GotoMenu1(5);
			}});

   }




    /**
     * 4 finishes this screen, 5 opens SMSReplier with request code 1, and 0 to 2 open the message
     * screens with request code 0; 3 or any other code does nothing.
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
				case 4:
			this.finish();
			break;
				case 5:
			Intent s = new Intent(this, SMSReplier.class);
			startActivityForResult(s,1);
			break;}}


      /**
       * Callers reload through this after each write so the next write carries the current stored
       * values.
       */
      private void ReplyData(Cursor cu4) {
    	 onoff= cu4.getInt(1);
    	 ReplyBody= cu4.getString(2);
    	  SmsTone=cu4.getInt(3);
    	  CallTone=cu4.getInt(4);
    	  autodrive=cu4.getInt(5);
    	ListBody= cu4.getString(6);
    	 ListFlag= cu4.getInt(7);
    	Clk=cu4.getInt(8);}}
