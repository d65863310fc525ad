/*
 * Edits a profile name that arrives in the "name" extra and hands it back to the caller. Save
 * checks the text in a fixed order: empty, then containing a slash or backslash, then already
 * present in the PROFILE table. Each failure shows its own toast and keeps the screen open.
 * Success returns RESULT_OK with both the new name and the original name. Cancel finishes without
 * setting a result.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RenameActivity extends Activity {
	/**重命名编辑框*/
	private EditText pro_rename_edit;
	/**重命名界面保存*/
	private TextView Rename_Pro_save;
	/**重命名界面取消*/
	private TextView Rename_Pro_exit;
	/**item name*/
	private String item_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		initWindowsStyle();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rename_profile);
        init_rename();
        
		Rename_Pro_save.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String rename_pro  = pro_rename_edit.getText().toString();
				// The original name is pre-filled, so saving it unchanged finds its own row in
				// validate() and is reported as already existing.
				if(!TextUtils.isEmpty(rename_pro)){
					// A mode name is also used as a SharedPreferences file name, and a path
					// separator cannot be part of that file name.
					if(!(rename_pro.contains("/")||rename_pro.contains("\\"))){
						if(validate(RenameActivity.this,rename_pro)){
							Intent intent = new Intent();  
							intent.putExtra("rename_pro",rename_pro);
							// The old name travels with the new one so the caller can find the row
							// to rename.
							intent.putExtra("item_name", item_name); 
							setResult(RESULT_OK,intent);    
							RenameActivity.this.finish();
						}else {
							Toast.makeText(RenameActivity.this, R.string.exists, Toast.LENGTH_SHORT).show();
						}
					}else {
						Toast.makeText(RenameActivity.this, R.string.illegal, Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(RenameActivity.this, R.string.empty, Toast.LENGTH_SHORT).show();
				}
			}
		
		});
		
		Rename_Pro_exit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				RenameActivity.this.finish();
			}	
		});
	}
	
	private void init_rename(){
		pro_rename_edit=(EditText)findViewById(R.id.pro_rename_edit);
		Rename_Pro_save=(TextView)findViewById(R.id.Rename_Pro_save);
		Rename_Pro_exit=(TextView)findViewById(R.id.Rename_Pro_exit);
		item_name = this.getIntent().getStringExtra("name");
		pro_rename_edit.setText(item_name);
	}
	
	/**
	 * Removes each listed ASCII or full-width punctuation character, including the space, and then
	 * trims. For example, "my mode!" becomes "mymode".
	 */
	public static String StringFilter(String str)throws PatternSyntaxException{ 
		String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？]";   //要过滤掉的字符
		 Pattern p = Pattern.compile(regEx);    
		 Matcher m = p.matcher(str);    
		 return m.replaceAll("").trim();    //去掉出现上述字符的字符串
	 }	 
	private void initWindowsStyle(){
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	   	
    }
	//测试模式名称是否已经存在
	public boolean validate(Context context,String name){

		SQLiteDatabase sql=context.openOrCreateDatabase("OBBOOST_jeson", Context.MODE_PRIVATE, null);	
		
		sql.execSQL("CREATE TABLE IF NOT EXISTS PROFILE ( _id integer primary key autoincrement, name TEXT,tag integer)");
		
		Cursor cursor=sql.rawQuery("SELECT * FROM PROFILE WHERE name=?", new String[]{name});
		
		cursor.moveToFirst();	
		sql.close();
		int rows = cursor.getCount();
		cursor.close();
		if (rows > 0) {
			return false;
		}else {
			return true;
		}
	}
}
