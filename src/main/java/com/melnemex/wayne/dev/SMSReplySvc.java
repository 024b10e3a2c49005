/*
 * Runs in the background and switches the auto-reply text kept in row 1 of the VolumeAdapter store
 * according to driving speed and timers. onCreate starts an ad-feed fetch and two delayed tasks.
 * StartService then loads the drive message from DBAdapter and the reply settings into fields
 * through ReplyData, registers the SMS and phone-state receivers, subscribes to GPS fixes and arms
 * the Clk-minute timer. Each GPS fix computes speed since the previous fix and rewrites row 1 with
 * the drive message, the list text or the normal reply. Every row-1 write passes back the fields
 * ReplyData loaded, and StopService cancels location updates and all three handlers.
 */
package com.melnemex.wayne.dev;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.net.URL;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SMSReplySvc  extends Service  implements LocationListener {
private DBAdapter db;
private IntentFilter mFilter;
private TelephonyManager mTelephonyMgr;
private IntentFilter mCallFilter;
private CallAndSMSListener mCallReceiver;
private SmsReceiver mReceiver;
private VolumeAdapter vb;
private String ReplyBody;
private String ListBody;
private String AdriveMsg;
private String RepMsg;
private int SmsTone;
private int CallTone;
private int autodrive;
private LocationManager lm;
/**
 * Speed threshold in miles per hour, checked in onLocationChanged; a speed of exactly 15.0 matches
 * neither branch there.
 */
private double limit=15.00;
private int ListFlag;
private int scope;
private int Clk;
private int onoff;
private Handler Autohandler= new Handler();
private Handler handler = new Handler();
private Handler Adhandler = new Handler();
private Date date;
private double oldTime;
/**
 * The first GPS fix is measured from these starting coordinates, not from a real earlier fix.
 */
private double oldLat=0.1;
private double oldLan=0.2;
private double oldDs=1.00;
/**
 * Holds totravel as it stood after the previous fix, so totravel minus dscount is the distance of
 * the latest step alone.
 */
private double dscount=0.00;
private double totravel=0.00;

/**
 * Copy of onoff taken in StartService, set to 1 when updateTimeTask runs.
 */
private int ReplyOnoff=0;
@Override
public IBinder onBind(Intent arg0) {
return null;
}

public void onCreate(){
super.onCreate();
db=new DBAdapter(this);
 vb = new VolumeAdapter(this);
 new Thread(GetAdTask).start();

 Autohandler.removeCallbacks(updateTimeTaskAuto);
 // Fires 150 minutes (9,000,000 ms) after creation; removing first keeps a second copy from being
 // queued.
 Autohandler.postDelayed(updateTimeTaskAuto,9000000);
 Adhandler.removeCallbacks(updateTimeTaskAd);
 // The first scheduled refresh comes after 30 minutes (1,800,000 ms); the fetch started just above
 // covers startup.
 Adhandler.postDelayed(updateTimeTaskAd,1800000);
  date=new Date();
  // Millisecond timestamp that the first fix's elapsed time is measured from.
  oldTime=date.getTime();
StartService();
}

/**
 * Runs once per creation: reloads row 1 into the fields, then writes it back with column 1 at 2,
 * autodrive 1, ListFlag 7050 and Clk 0. If the read fails, the write uses the previously loaded
 * fields.
 */
private Runnable updateTimeTaskAuto = new Runnable() {public void run() {vb.open();Cursor cu5 = vb.getTitle(1);try{ReplyData(cu5);} catch(SQLException e){} catch(IllegalStateException e){}finally{vb.close();}
vb.open();vb.updateTitle(1,2, ReplyBody,SmsTone,CallTone,1,ListBody,7050,0);vb.close();}};

// reads the feed off the main thread, so GetAd opens the settings with an adapter of its own
private Runnable GetAdTask = new Runnable() {public void run() {GetAd();}};

/**
 * Starts a fresh fetch thread each time and reposts itself every 30 minutes until StopService
 * removes it.
 */
private Runnable updateTimeTaskAd = new Runnable() {public void run() {new Thread(GetAdTask).start();Adhandler.postDelayed(updateTimeTaskAd,1800000);
}};

private void DisplayToast(String msg) {
Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
}

public void onDestroy(){
    super.onDestroy();
    StopService();
  }

private void StartService()
{
	db.open();
	Cursor cu2 = db.getTitle(1);
// Column 2 of DBAdapter row 1 becomes AdriveMsg, the text used above the speed limit; on an SQL or
// state error the field keeps its value and finally still closes the adapter.
try{Adrivedata(cu2);} catch(SQLException e){} catch(IllegalStateException e){}finally{db.close();}
	// Loads row 1 into the fields before the lines below read onoff and Clk.
	vb.open();Cursor cu4 = vb.getTitle(1);try{ReplyData(cu4);} catch(SQLException e){} catch(IllegalStateException e){}finally{vb.close();}

	mReceiver = new SmsReceiver();
	mReceiver.k=1;
    mReceiver.Auto="hi";
	mFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
	registerReceiver(mReceiver, mFilter);
	mCallReceiver= new CallAndSMSListener();
    mCallReceiver.k=1;
    mCallReceiver.Auto="ho";
	mCallFilter = new IntentFilter("android.intent.action.PHONE_STATE" );
	registerReceiver(mCallReceiver, mCallFilter);
	ReplyOnoff=onoff;
    subscribeToLocationUpdates();
    // Clk is the delay in minutes before updateTimeTask runs; 0 arms no timer, and 5 gives
    // 5*60*1000 = 300,000 ms.
    scope=Clk;
	if(scope==0){handler.removeCallbacks(updateTimeTask);}
	else{handler.removeCallbacks(updateTimeTask);
		handler.postDelayed(updateTimeTask,scope*60*1000);}

}
/**
 * Great-circle distance by the spherical law of cosines: the central angle in degrees times 60
 * nautical miles times 1.1515 gives statute miles, so points one degree of latitude apart give
 * 69.09 miles. K converts to kilometres, N to nautical miles, and other units keep miles.
 */
private double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
	double theta = lon1 - lon2;
	double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
	// Rounding can push the cosine just above 1, where acos returns NaN; clamping makes identical
	// points come out as 0.
	dist = Math.acos(Math.min(dist, 1));
	dist = rad2deg(dist);
	dist = dist * 60 * 1.1515;
	if (unit == "K") {
		dist = dist * 1.609344;
    } else if (unit == "N") {
    	dist = dist * 0.8684;
	}
	return (dist);
	}

private double deg2rad(double deg) {
	return (deg * Math.PI / 180.0);
	}

private double rad2deg(double rad) {
	return (rad * 180.0 / Math.PI);
	}

public void subscribeToLocationUpdates() {


    lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // The gps provider with zero minimum time and distance sends every fix here; StopService
    // removes this listener.
    lm.requestLocationUpdates("gps",0,0,this);
 }
private void Adrivedata(Cursor cu2) {
 AdriveMsg = (cu2.getString(2));
}

 /**
  * Runs once, Clk minutes after StartService: writes row 1 with column 1 at 1 and the rest from
  * the fields, reloads the fields and sets ReplyOnoff to 1.
  */
 private Runnable updateTimeTask = new Runnable() {public void run() { vb.open();vb.updateTitle(1, 1, ReplyBody,SmsTone,CallTone,autodrive,ListBody,7050,0);vb.close(); vb.open();Cursor cu5 = vb.getTitle(1);try{ReplyData(cu5);} catch(SQLException e){} catch(IllegalStateException e){}finally{vb.close();}
 ReplyOnoff=1;}};


private void StopService()
{
	// lm is assigned in StartService, which onCreate always calls.
	lm.removeUpdates(this);
	Autohandler.removeCallbacks(updateTimeTaskAuto);Adhandler.removeCallbacks(updateTimeTaskAd);handler.removeCallbacks(updateTimeTask);

	DisplayToast("Stopped");

}
/**
 * Copies columns 1 to 8 of the cursor's current row into the fields, in the order updateTitle
 * receives them after the row id; the cursor is not moved.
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
	}

public void onLocationChanged(Location loc) {


 // Nothing happens unless autodrive, as last loaded from row 1, is 1.
 if (loc != null && autodrive==1) {
   	 double ds=distance(oldLat,oldLan,loc.getLatitude(),loc.getLongitude(),"M");
   	totravel=totravel+ds;
     date=new Date();
     // Adding ds to totravel and then subtracting dscount leaves just ds. For example, 0.5 miles
     // in 60,000 ms is 0.5 / (1/60) hours = 30 mph.
     double newTime=date.getTime();
     // miles travelled since the last fix divided by the elapsed hours
     double ms = (totravel-dscount) / ((newTime-oldTime)/(3600000));
     oldLat=loc.getLatitude();
    oldLan=loc.getLongitude();
   oldDs=ds;
   oldTime=newTime;
   dscount=totravel;
	 // Two fixes with the same timestamp give Infinity, which counts as above the limit, or NaN
	 // when ds is also 0, which writes nothing. Above the limit AdriveMsg becomes the body with
	 // column 1 at 2.
	 if(ms>limit){
     vb.open();vb.updateTitle(1, 2, AdriveMsg,SmsTone,CallTone,autodrive,ListBody,ListFlag,Clk);vb.close();}
	 else if(ms<limit){

	 // Below the limit, a ListFlag other than 7050 makes ListBody the body with column 1 at 2;
	 // 7050 restores ReplyBody with column 1 at 1.
	 if(ListFlag!=7050){
       vb.open();vb.updateTitle(1, 2, ListBody,SmsTone,CallTone,autodrive,ListBody,ListFlag,Clk);vb.close();}
      else{
    	  vb.open();vb.updateTitle(1, 1, ReplyBody,SmsTone,CallTone,autodrive,ListBody,ListFlag,Clk);vb.close();}}




     }}

	public void onProviderDisabled(String arg0) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

/**
 * Parses the feed with ExampleHandler and stores the parsed text as the body of row 2, keeping
 * that row's column 1 and setting the other columns to 1. Any exception is swallowed; one raised
 * before the update leaves row 2 unchanged.
 */
private void GetAd(){
	try{
		URL url = new URL("http://feed.example/ads/xml.php");


		SAXParserFactory spf = SAXParserFactory.newInstance();


		SAXParser sp = spf.newSAXParser();


		XMLReader xr = sp.getXMLReader();

		try {
			// With external general and parameter entities off, the parser does not resolve
			// outside resources named in the feed.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// parser does not support these features; keep its defaults
		}


		ExampleHandler myExampleHandler = new ExampleHandler();


		xr.setContentHandler(myExampleHandler);


		xr.parse(new InputSource(url.openStream()));

		RepMsg=myExampleHandler.getParsedData();

		VolumeAdapter vb = new VolumeAdapter(this);
		vb.open();
		// Column 1 of row 2 is read first so the write keeps the active flag that SetReply edits.
		Cursor cursor3 = vb.getTitle(2);
		int CallActive = cursor3.getInt(1);
		Boolean didUpdate = vb.updateTitle(2, CallActive,RepMsg,1,1,1,"1",1,1);
		if(didUpdate){vb.close();    	}


	} catch (Exception e) {
	}
}

}
