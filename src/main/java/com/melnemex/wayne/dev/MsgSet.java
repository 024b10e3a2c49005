/*
 * Settings menu that lists two fixed entries and opens the matching settings screen when one is
 * tapped. onCreate fills items with the labels, binds them to the list and wires the five buttons
 * to GotoMenu1, which starts the add, message-list or delete-list screen or finishes. Entries and
 * buttons all use request code 0, but onActivityResult only passes the result on to the base
 * class, so this screen stays open when a started one returns.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

public class MsgSet extends Activity
{
	private DBAdapter db;
	private String [] items, Bodyitems;
	private ListView myListView;
	public String autoString;
	private Button AddB,EditB,Del,Back,SetB;
	private long [] ID;
	private ToggleButton AutoDrive;
	private String [] Pub;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setmain);
        
        // The order here fixes the mapping in StartEdit: position 0 opens the drive settings and
        // position 1 opens the reply settings.
        items = new String[2];
        items[0]="Auto Drive";
    	items[1]="Message";
    	
    	AddB=(Button)findViewById(R.id.addB);
    	EditB=(Button)findViewById(R.id.edB);
    	Del=(Button)findViewById(R.id.delB);
    	SetB=(Button)findViewById(R.id.setB);
    	Back = (Button)findViewById(R.id.backB);
    	myListView = (ListView) findViewById(android.R.id.list);
    	myListView.setAdapter(new ArrayAdapter(this, R.layout.setlist_item, items));
    	myListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    	
    	
    	myListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    	{
    		
		    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) 
		    {
		    // ArrayAdapter gives each row its position as its id, so "Auto Drive" yields 0 and
		    // "Message" yields 1.
		    StartEdit((int) id);
		    
		    }
		});
		
		 Back.setOnClickListener(new Button.OnClickListener()
    	{
		    public void onClick(View v) 
		    {
		        GotoMenu1(4);	
		    }
        });
        
          AddB.setOnClickListener(new Button.OnClickListener()
    	{
		    public void onClick(View v) 
		    {
		        GotoMenu1(0);	
		    }
        });
        
            
            EditB.setOnClickListener(new Button.OnClickListener()
    	{
		    public void onClick(View v) 
		    {
		        GotoMenu1(1);	
		    }
        });
        
            Del.setOnClickListener(new Button.OnClickListener()
    	{
		    public void onClick(View v) 
		    {
		        GotoMenu1(2);	
		    }
        });
        
           SetB.setOnClickListener(new Button.OnClickListener()
    	{
		    public void onClick(View v) 
		    {
		        GotoMenu1(3);	
		    }
        });
	}
	
	
	private void GotoMenu1(int men)
	{
		 // Codes 0, 1 and 2 start the add, message-list and delete-list screens with request code
		 // 0, and code 4 finishes this screen.
		 switch (men)
        {
	        case 0:
	         Intent i = new Intent(MsgSet.this, MsgAdd.class);
        	 startActivityForResult(i,0);
	        break;
	        case 1:
			Intent k = new Intent(MsgSet.this, MsgEditList.class);
	        startActivityForResult(k,0);
	        
	        break;
	         case 2:
	         Intent r = new Intent(MsgSet.this, MsgDelList.class);
        	 startActivityForResult(r,0);
	        
	        break;
	        
	        case 4:
	        	finish();
	        break;
        }
	}
	
	protected void onActivityResult(int requestCode,
		    int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
	    switch (requestCode) 
	    {
	    }
	}

	// Opens the settings screen for the chosen list entry
	private void StartEdit(int Id)
	{
		// Any id other than 0 or 1 matches no case and starts nothing.
		switch(Id)
		{
			case 0:
				Intent i = new Intent(MsgSet.this, SetDrive.class);
		        startActivityForResult(i,0);
	        	break;
			case 1:
	 			Intent r = new Intent(MsgSet.this, SetReply.class);
	        	startActivityForResult(r,0);
				break;
			}
	        
	}	
       
}
