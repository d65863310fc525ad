/*
 * Lists every profile row of the PROFILE table and marks the row whose tag is 1 as the active one.
 * Tapping a row makes it the only tagged row in the database and updates the icons currently on
 * screen. It also stores the row's name in MainActivity.item_name and in MainActivity.MainDeploy
 * under "itemname", then starts MainActivity and finishes. Rows are inflated through the static
 * layoutInflater, which onCreate sets before the adapter is attached.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SwitchActivity extends Activity {
	private SQLiteDatabase sql;
	private Cursor cursor;
	public List<Mode> modes;
	private ListView listView;
	public static LayoutInflater layoutInflater;
	private MyAdapter myAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		initWindowsStyle();
		this.setContentView(R.layout.dialog_switch);
		listView = (ListView)findViewById(R.id.listView2);
		// Must be assigned before setAdapter, because getView inflates rows through
		// getProfileItem, which uses this static.
		layoutInflater = LayoutInflater.from(SwitchActivity.this);
		// getListAdapter also stores the adapter in myAdapter, which the click listener depends
		// on.
		listView.setAdapter((MyAdapter)getListAdapter());	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
            //更新选择Item的标记
				myAdapter.updataAdapterItem(position, parent);
				// Tag 1 makes update_tag clear every other row first.
				update_tag(SwitchActivity.this, view, 1);
				// The name is read from the tapped row's TextView, not from the modes list.
				MainActivity.item_name = ((TextView)view.findViewById(R.id.item_name)).getText().toString();
                MainActivity.MainDeploy.edit().putString("itemname", MainActivity.item_name).commit();                
				startActivity(new Intent(SwitchActivity.this,MainActivity.class));
                finish();
			}
		});
	}
	
	/**
	 * Only a tag of 1 changes anything. Any other value only ensures that the table exists.
	 * Clearing all tags first leaves tag 1 only on rows with this name, which is every such row if
	 * names repeat.
	 */
	public static void update_tag(Context context,View view,int tag){
		TextView textview = ((TextView)view.findViewById(R.id.item_name));
		String item_name = textview.getText().toString();
		SQLiteDatabase sql=context.openOrCreateDatabase("OBBOOST_jeson", Context.MODE_PRIVATE, null);	
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");		
		if(tag==1){
			sql.execSQL("update PROFILE set tag=0");
		    sql.execSQL("update PROFILE set tag=1 where name=?", new Object[]{item_name});
		    }		
		sql.close();	
	}
	public Adapter getListAdapter() {
		
		sql=this.openOrCreateDatabase("OBBOOST_jeson", Context.MODE_PRIVATE, null);	
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");		
	    
		// Column order follows the table definition: 0 _id, 1 name, 2 tag.
		cursor=sql.rawQuery("SELECT * FROM PROFILE",null);	
		cursor.moveToFirst();	
		sql.close();	
		modes = new ArrayList<Mode>();
		// The count check keeps the do/while from reading a row when the table is empty, which
		// leaves modes empty.
		if(cursor.getCount()>0){
			do {
				Mode m = new Mode(cursor.getInt(0),cursor.getString(1), cursor.getInt(2));
				modes.add(m);
			} while(cursor.moveToNext());
		}
		cursor.close();
		
		myAdapter = new MyAdapter(SwitchActivity.this,modes);
		return myAdapter;
	}
	
	/**
	 * Mirrors one PROFILE row.
	 */
	public static class Mode{
		/**依次为id,name和tag
		 * tag为1表示正在使用的模式*/
		int id;
		String name;
		int tag;
		public Mode(int id,String name, int tag) {
			this.id = id;
			this.name = name;
			this.tag = tag;
		}
	}
		
	
	public static  class MyAdapter extends BaseAdapter{	
		List<Mode> modes;
		/**
		 * Only rows currently attached as children are touched; i is the index among visible
		 * children, which is the adapter position less the first visible one. Other rows take their
		 * icon from tag in getView.
		 */
		public void updataAdapterItem(int position,AdapterView<?> parent){
    		/**遍历列表中当前显示的子项*/
    		for(int i=0;i<parent.getChildCount();i++){
    			ImageView offon = (ImageView) parent.getChildAt(i).findViewById(R.id.img_pro_offon);
    			// For example, with first visible position 5 and a tap at position 7, child 2 is
    			// turned on and every other visible child is turned off.
    			if(position==parent.getFirstVisiblePosition()+i){
    				offon.setImageResource(R.drawable.profile_switch_on);	
    			}else if(position!=parent.getFirstVisiblePosition()+i) {
    				//点击之外的项显示为关闭
    				offon.setImageResource(R.drawable.profile_switch_off);
				}
    		}    		
    	}
		public MyAdapter(Context context, List<Mode> list){
			this.modes = list;
		}
		
		@Override
		public int getCount() {
			return modes.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Mode at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getProfileItem(modes.get(position).name);
			ImageView linear = (ImageView) view.findViewById(R.id.img_pro_offon);			
			if(modes.get(position).tag==1){
				linear.setImageResource(R.drawable.profile_switch_on);
			}else if(modes.get(position).tag==0){
				linear.setImageResource(R.drawable.profile_switch_off);
			}
			return view;
		}
		
	}
		
	public static View getProfileItem(String item_name){
		// Inflating with a null parent means the root layout parameters from the XML are not
		// applied.
		View view=layoutInflater.inflate(R.layout.profile_item,null);
		TextView name = (TextView)view.findViewById(R.id.item_name);
		name.setText(item_name);
		return view;
			
	}
	private void initWindowsStyle(){
		//无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
