/*
 * Shows every stored message title from DBAdapter in a single-choice list and sends the user to
 * the add, edit, delete-list or settings screens. onCreate reads all rows once into parallel
 * arrays through TitlesData, closes the database and builds the list from the title array. A tap
 * maps the row position through ID to a database id, and StartEdit reopens the database to load
 * that row for MsgEdit. Every screen is started with request code 0, so onActivityResult closes
 * this list whenever one of them returns.
 */
package com.melnemex.wayne.dev;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class MsgEditList extends Activity 
{
	private DBAdapter db;
	private ListView myListView;
	private Button AddB,EditB,Del,Back,SetB;
	/**
	 * Parallel arrays filled by TitlesData, where index i in each one holds the same row, so a
	 * list position can be mapped back to its database id.
	 */
	public String [] items, Bodyitems;
	public long [] ID;
	private String [] Pub;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msglis);
        
        db = new DBAdapter(this);
		db.open();
		
        myListView = (ListView) findViewById(android.R.id.list);
    		
    	Cursor cursor = db.getAllTitles();
    	startManagingCursor(cursor); 
    	TitlesData(cursor);
  
    	// The titles are already copied into items, so the database can be closed before the
    	// adapter is built.
    	db.close();
    	
    	myListView.setAdapter(new ArrayAdapter(this, R.layout.todolist_item, items));
    	myListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
       	myListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
       	{
		
	    	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) 
	    	{
	    		// ArrayAdapter reports each row's position as its id, so tapping the third title
	    		// gives 2, and ID[2] is that row's database id, narrowed to int.
	    		int St= (int) id;
	    		int WhichId=(int) ID[St];
	    		StartEdit(WhichId);	
	    	}
        
		});
    	
    	AddB=(Button)findViewById(R.id.addB);
    	EditB=(Button)findViewById(R.id.edB);
    	Del=(Button)findViewById(R.id.delB);
    	SetB=(Button)findViewById(R.id.setB);
    	Back = (Button)findViewById(R.id.backB);
    	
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
		// Codes 0, 2 and 3 start the add, delete-list and settings screens with request code 0,
		// and code 4 finishes this screen.
		switch (men)
        {
	        case 0:
		         Intent i = new Intent(MsgEditList.this, MsgAdd.class);
        		 startActivityForResult(i,0);
	        break;
	    	case 2:
	    		Intent r = new Intent(MsgEditList.this, MsgDelList.class);
        		startActivityForResult(r,0);
	        break;
	        case 3:
	        	Intent k = new Intent(MsgEditList.this, MsgSet.class);
        		startActivityForResult(k,0);
	        break;
	        case 4:
	        	finish();
	        break;
	     }
	}

	private void StartEdit(int Id)
	{
		// The database was closed after loading, so it is reopened here, and the row is copied
		// into extras before it is closed again.
		db.open();
    	Cursor c;
    	c=db.getTitle(Id);
    	startManagingCursor(c); 		
		Intent k = new Intent(MsgEditList.this, MsgEdit.class);
		k.putExtra("title", c.getString(1) );
		k.putExtra("body", c.getString(2));
		k.putExtra("publisher",  c.getString(3));
		// The id from column 0 is passed as a string, next to the title, body and publisher from
		// columns 1 to 3.
		k.putExtra( "_id", c.getString(0));
		startActivityForResult(k,0);
		db.close();
		
	}	
	
	// Close this list once a screen started from it returns
	protected void onActivityResult(int requestCode,
		    int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
	    switch (requestCode) 
	    {
	    	
		    case 0:
		    	finish();
		    
	    	break;
	    }
	}

	// Copies the id, title, body and publisher columns of every row into the arrays
	private void TitlesData(Cursor cursor)
	{
		// With no rows every array has length zero and the loop is skipped, leaving an empty list;
		// with three rows each array gets three entries in cursor order.
		int Count=cursor.getCount();
		cursor.moveToFirst();
    	
		items = new String[Count];
		Bodyitems = new String[Count];
		ID=new long[Count];
		Pub=new String[Count];
		
		for(int i=0; i<Count; i++)
    	{
    		ID[i]=cursor.getLong(0);
    		items[i]=cursor.getString(1);
    		Bodyitems[i]=cursor.getString(2);
    		Pub[i]=cursor.getString(3);
    		cursor.moveToNext();
		
    	}
	}
	
}
