/*
 * Reads a battery-level log from the LogLevel table of a private SQLite database and draws it as a
 * line chart on one bitmap shown in an ImageView. onCreate counts the table rows, sizes the bitmap
 * from the screen height and lays out the percent labels. initView then allocates the bitmap and
 * its canvas and draws the grey grid. iniLogList reads every row, turns each level into a y
 * coordinate, gets segment endpoints from buildLevelLines and draws them with time and date labels
 * under the grid. The canvas, the paint field and YSpeed are shared by these methods, so initView
 * must run before iniLogList, and finish clears the drawing objects.
 */
package valnorio.batterysaver;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Full-screen activity that draws the battery-level log from the LogLevel table of the
 * "BatteryLog" database. Each logged reading becomes a point on a green polyline drawn into a
 * bitmap shown by graphView. The bitmap also carries a grey grid of 11 rows and 24 columns. The y00
 * text view holds the percent labels beside the grid.
 */
public class BatteryGraphActivity extends Activity{

    /**
     * Label column beside the grid: onCreate gives it eleven lines from 100% down to 0%, each
     * exactly YSpeed pixels tall, which is the same spacing as the horizontal grid lines.
     */
    private TextView y00;
    /**
     * Set equal to the screen height in pixels in onCreate, and used as the bitmap's height.
     */
    int bitmapHeight;
    /**
     * Width of 24 columns of YSpeed + 25 pixels plus a 25 pixel margin after the last vertical
     * line.
     */
    int bitmapWidth;
    /**
     * Y of the eleventh horizontal line: the vertical grid lines stop here, a level of 0 is
     * plotted here, and the label rows are placed just below it.
     */
    int yBottom;
    /**
     * Shows the chart bitmap, with graph_bg as the view background behind it.
     */
    ImageView graphView;
    /** 私有属性，画笔、画布、bitmap对象 */
    private Paint paint;
    /**
     * Wraps the bitmap, so anything drawn here changes the image graphView shows. It is null until
     * initView creates it, and finish sets it back to null.
     */
    private Canvas canvas;
    /**
     * ARGB_8888 uses 4 bytes per pixel, so with the 3025 by 1200 example sizes from onCreate this
     * bitmap takes 3025 * 1200 * 4 = 14,520,000 bytes.
     */
    private Bitmap bitmap;
    /** X、Y轴点坐标数据，类型为float **/
    float[] xLine;
    float[] yLine;
    /** 分别定义两根直线的4个点的坐标 **/
    float x1;
    /**
     * x1 to y2 hold the endpoints of the horizontal grid line being drawn in initView. They are
     * scratch values that each loop pass overwrites.
     */
    float y1;
    float x2;
    float y2;
    /**
     * x3 to y4 hold the endpoints of the vertical grid line being drawn in initView, also
     * overwritten on each pass.
     */
    float x3;
    float y3;
    float x4;
    float y4;
    /**
     * First five characters of each row's time value, drawn as the upper label row under the
     * chart. Index k matches row k.
     */
    private String[] Xtime;
    /**
     * The rest of each row's time value from index 15 on, drawn as the lower label row.
     */
    private String[] Xdate;
    /**
     * Pixel height of one grid row, computed as screen height / 12. It is also the vertical
     * distance for 10 points of battery level, and YSpeed + 25 is the width of one column.
     */
    private int YSpeed;
    /**
     * Y coordinate of each row's level, in the order the cursor returned the rows. iniLogList
     * sizes it to count.
     */
    private float[] Ylevel=null;
    /**
     * Flat list of segment endpoints for Canvas.drawLines, read four values (x0, y0, x1, y1) at a
     * time.
     */
    private float levelLines[]=null;
    /**
     * Number of rows read by the latest iniLogList. It sizes the label and level arrays and
     * selects the case in buildLevelLines.
     */
    private int count=0;



    /**
     * 屏幕尺寸
     */
    public static int screenHeight;
    /**
     * Static, so all instances share it. Every onCreate writes it from the display metrics, and
     * the last write wins.
     */
    public static int screenWidth;

    /**
     * Android requires requestWindowFeature to be called before setContentView, otherwise it
     * throws. onCreate therefore calls this method before inflating the layout.
     */
    private void initWindowsStyle(){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Order matters: window style, then layout, then views and sizes, then the grid, and only then
     * the log drawing that relies on the grid's canvas.
     */
    @Override
    protected void onCreate(Bundle savedinstanceState) {
        // This only asks the VM to collect garbage before the large bitmap is allocated; the VM
        // may ignore the request.
        System.gc();
        super.onCreate(savedinstanceState);
        // Must come before setContentView on the next line, because it calls requestWindowFeature.
        initWindowsStyle();
        setContentView(R.layout.graph);
        //实例化
        paint = new Paint();
        graphView = (ImageView)findViewById(R.id.imageView);
        y00=(TextView)findViewById(R.id.y00);
        // MODE_PRIVATE keeps the database file private to this app. The file is created if it does
        // not exist yet.
        SQLiteDatabase db = this.openOrCreateDatabase("BatteryLog",
                android.content.Context.MODE_PRIVATE, null);
        // This runs before iniLogList's own CREATE TABLE IF NOT EXISTS. On a fresh database the
        // table therefore gets the columns time and level, and the later statement does nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS LogLevel(time TEXT,level TEXT)");
        Cursor cursor=db.rawQuery("SELECT * FROM LogLevel", null);
        // Used only to decide whether iniLogList runs a second time.
        int mCount=cursor.getCount();
        // Only the count is needed here, so the cursor and database are closed at once. iniLogList
        // opens its own handle later.
        cursor.close();
        db.close();

        // Pixel sizes of the display. Only the height feeds the chart geometry.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        BatteryGraphActivity.screenWidth = dm.widthPixels;
        BatteryGraphActivity.screenHeight=dm.heightPixels;

        // Worked example for a 1200 px tall screen: YSpeed = 100, each column is 125 px wide,
        // bitmapWidth = 24 * 125 + 25 = 3025 and yBottom = 1100.
        bitmapHeight=BatteryGraphActivity.screenHeight;
        // Integer division drops the remainder. For example, 1280 / 12 gives 106, so yBottom is
        // 1166 and the label rows sit at 1186 and 1201, inside the 1280 pixel bitmap.
        YSpeed=bitmapHeight/12;
        // The vertical lines sit at multiples of YSpeed + 25 up to 24 of them, and the extra 25
        // leaves a margin after the last one.
        bitmapWidth=24*(YSpeed+25)+25;
        // Eleven rows stand for 100% down to 0% in steps of 10. The twelfth row's height stays
        // free below the grid for the time and date labels.
        yBottom=11*YSpeed;

        // Eleven labels, one per horizontal grid line from the top line at YSpeed down to yBottom.
        y00.setText("100%\n90%\n80%\n70%\n60%\n50%\n40%\n30%\n20%\n10%\n0%\n");
        // The top padding of YSpeed - 22 starts the first label just above y = YSpeed. For
        // example, with YSpeed 100 the padding is 78 pixels. The left padding is 7 pixels.
        y00.setPadding(7, YSpeed-22, 0, 0);
        // TextView line height is natural height * multiplier + extra. A multiplier of 0 makes
        // every line exactly YSpeed pixels whatever the font size, so the labels keep the grid
        // spacing.
        y00.setLineSpacing(YSpeed, 0);
        y00.setTextColor(Color.BLUE);
        // paint, YSpeed, bitmapWidth and yBottom must be set before this call, and initView must
        // run before iniLogList. iniLogList draws on the canvas that initView creates.
        initView();
        // This first call runs even on an empty table. It then reads no rows and draws only the
        // default segments from buildLevelLines.
        iniLogList();//更新日志
        // mCount comes from the query earlier in onCreate. When rows exist, iniLogList runs again,
        // re-reads the table and draws the same lines and labels a second time onto the same
        // canvas.
        if(mCount>0){
            iniLogList();//更新日志
        }

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Drops the canvas, bitmap, paint and level array before finishing. After this, iniLogList
     * must not run again, because it dereferences paint and canvas.
     */
    @Override
    public void finish() {
        canvas=null;
        bitmap=null;
        paint=null;
        levelLines=null;
        // This only asks the VM to collect garbage; it may run later or not at all.
        System.gc();
        super.finish();
    }
    /** 图形初始化 */
    private void initView() {
        // Any Exception thrown while creating or drawing the grid is caught and dropped, so
        // onCreate goes on to iniLogList.
        try {
            // A local paint used only for the grid, separate from the paint field. The green and
            // blue settings made later in iniLogList therefore do not change the grid colour.
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);
            // The background drawable is drawn behind the bitmap set further down.
            graphView.setBackgroundResource(R.drawable.graph_bg);
            // A mutable bitmap, as a Canvas needs, sized from the values onCreate computed.
            // bitmapWidth and bitmapHeight must be positive, or createBitmap throws.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // i runs from 1 to 11, giving lines at y = YSpeed through 11 * YSpeed. The last one is
            // exactly yBottom, and no line is drawn at y = 0.
            for (int i = 1; i < 12; i++) {//web行
                x1=0;y1= YSpeed * i;x2=(bitmapWidth);y2= YSpeed * i;
                float[] f = { x1, y1,x2, y2 };
                // The same grey is set again on every pass. The red set above is replaced before
                // any line is drawn.
                mPaint.setColor(Color.parseColor("#626262"));
                // A four-value array is exactly one segment for drawLines.
                canvas.drawLines(f, mPaint);
            }
            // Vertical lines for j = 1..24 at x = (YSpeed + 25) * j, running from the top down to
            // yBottom. Point j - 1 of the polyline is plotted on line j.
            for (int j = 1; j < 25; j++) {//web列
                // With YSpeed 100 these lines fall at x = 125, 250 and so on up to 3000, which
                // leaves 25 pixels to the bitmap's right edge at 3025.
                x3=(YSpeed + 25) * j;y3= 0;x4=(YSpeed + 25) * j;y4= yBottom;
                float[] f = { x3,y3,x4,y4 };
                mPaint.setColor(Color.parseColor("#626262"));
                canvas.drawLines(f, mPaint);
            }
            // The view is given the bitmap object itself, so the polyline and labels iniLogList
            // draws into the same bitmap later are part of the image shown.
            graphView.setImageBitmap(bitmap);
        } catch (Exception e) {
        }
    }

    /**
     * Returns endpoints for a polyline through up to 24 points, where point k sits at ((k + 1) *
     * (YSpeed + 25), Ylevel[k]). For n from 1 to 23 the array holds 4n - 1 values, which is n - 1
     * complete segments plus three trailing values that drawLines ignores. For n = 24 it holds 92
     * values, which is 23 segments. The result is also stored in levelLines.
     */
    private float[] buildLevelLines(int mCount) {
        // This is the value returned when mCount is 0 or above 24, because no case matches. Its 23
        // segments all start and end at (0, 0).
        levelLines = new float[92];
        // Ylevel must hold at least mCount entries, or an ArrayIndexOutOfBoundsException is
        // thrown. iniLogList passes count, which equals Ylevel's length.
        switch (mCount) {
            // Three values are fewer than one group of four, so a single reading produces no
            // segment at all.
            case 1:
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2 };
                break;
            // Trace with YSpeed 100 and levels 100 then 75, so Ylevel = {100, 350}: the array is
            // {125, 100, 250, 350, 250, 350, 375}. That draws one segment from (125, 100) to (250,
            // 350) and ignores the last three values.
            case 2:
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3 };
                break;
            // Eleven values make two segments, point 0 to point 1 and point 1 to point 2. The
            // trailing 3W, Ylevel[2], 4W, where W is YSpeed + 25, is ignored.
            case 3:
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4 };
                break;
            // Each case from here on repeats the previous case and adds one more point's
            // coordinates, then a new trailing x. Case n therefore joins its n points with n - 1
            // segments.
            case 4:// 1 2 3 4
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5 };
                break;
            case 5:// 1 2 3 4 5
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6 };
                break;
            case 6:// 1 2 3 4 5 6
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7 };
                break;
            case 7:// 1 2 3 4 5 6 7
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8 };
                break;
            case 8:// 1 2 3 4 5 6 7 8
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9 };
                break;
            case 9:// 1 2 3 4 5 6 7 8 9
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9, Ylevel[8], (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 10 };
                break;
            // With YSpeed 100, the last point of ten readings sits at x = 10 * 125 = 1250.
            case 10:// 1 2 3 4 5 6 7 8 9 10
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9, Ylevel[8], (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 10, Ylevel[9], (YSpeed + 25) * 11 };
                break;
            case 11:// 1 2 3 4 5 6 7 8 9 10 11
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9, Ylevel[8], (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 10, Ylevel[9], (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12 };
                break;
            case 12:// 1 2 3 4 5 6 7 8 9 10 11 12
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9, Ylevel[8], (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 10, Ylevel[9], (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12, Ylevel[11], (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 13 };
                break;
            case 13:// 1 2 3 4 5 6 7 8 9 10 11 12 13
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6, Ylevel[5], (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 7, Ylevel[6], (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9, Ylevel[8], (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 10, Ylevel[9], (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12, Ylevel[11], (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 13, Ylevel[12], (YSpeed + 25) * 14 };
                break;
            // The line breaks in this and later arrays change only the layout. The values keep the
            // same pattern of x, Ylevel pairs.
            case 14:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15 };
                break;
            case 15:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16 };
                break;
            case 16:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17 };
                break;
            case 17:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) * 2,
                        Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18 };
                break;
            case 18:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19 };
                break;
            case 19:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20 };
                break;
            // With YSpeed 100, the twentieth point sits at x = 20 * 125 = 2500, still inside the
            // 3025 pixel bitmap.
            case 20:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                // 20
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20,
                        Ylevel[19], (YSpeed + 25) * 20, Ylevel[19],
                        (YSpeed + 25) * 21 };
                break;
            case 21:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                // 20 21
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20,
                        Ylevel[19], (YSpeed + 25) * 20, Ylevel[19],
                        (YSpeed + 25) * 21,
                        Ylevel[20], (YSpeed + 25) * 21, Ylevel[20],
                        (YSpeed + 25) * 22 };
                break;
            case 22:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                // 20 21 22
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20,
                        Ylevel[19], (YSpeed + 25) * 20, Ylevel[19],
                        (YSpeed + 25) * 21,
                        Ylevel[20], (YSpeed + 25) * 21, Ylevel[20],
                        (YSpeed + 25) * 22,
                        Ylevel[21], (YSpeed + 25) * 22, Ylevel[21],
                        (YSpeed + 25) * 23 };
                break;
            case 23:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                // 20 21 22 23
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20,
                        Ylevel[19], (YSpeed + 25) * 20, Ylevel[19],
                        (YSpeed + 25) * 21,
                        Ylevel[20], (YSpeed + 25) * 21, Ylevel[20],
                        (YSpeed + 25) * 22,
                        Ylevel[21], (YSpeed + 25) * 22, Ylevel[21],
                        (YSpeed + 25) * 23,
                        Ylevel[22], (YSpeed + 25) * 23, Ylevel[22],
                        (YSpeed + 25) * 24 };
                break;
            // Unlike the earlier cases, this array ends with Ylevel[23] and has no trailing x. Its
            // 92 values form exactly 23 segments, and the last point lands on the 24th vertical
            // line at x = 24 * (YSpeed + 25).
            case 24:// 1 2 3 4 5 6 7 8 9 10
                // 11 12 13 14 15 16 17 18 19
                // 20 21 22 23 24
                levelLines = new float[] { YSpeed + 25, Ylevel[0], (YSpeed + 25) *
                        2, Ylevel[1], (YSpeed + 25) * 2, Ylevel[1],
                        (YSpeed + 25) * 3, Ylevel[2], (YSpeed + 25) * 3,
                        Ylevel[2], (YSpeed + 25) * 4, Ylevel[3],
                        (YSpeed + 25) * 4, Ylevel[3], (YSpeed + 25) * 5,
                        Ylevel[4], (YSpeed + 25) * 5, Ylevel[4],
                        (YSpeed + 25) * 6,
                        Ylevel[5], (YSpeed + 25) * 6, Ylevel[5],
                        (YSpeed + 25) * 7,
                        Ylevel[6], (YSpeed + 25) * 7, Ylevel[6],
                        (YSpeed + 25) * 8,
                        Ylevel[7], (YSpeed + 25) * 8, Ylevel[7],
                        (YSpeed + 25) * 9,
                        Ylevel[8], (YSpeed + 25) * 9, Ylevel[8],
                        (YSpeed + 25) * 10,
                        Ylevel[9], (YSpeed + 25) * 10, Ylevel[9],
                        (YSpeed + 25) * 11,
                        Ylevel[10], (YSpeed + 25) * 11, Ylevel[10],
                        (YSpeed + 25) * 12,
                        Ylevel[11], (YSpeed + 25) * 12, Ylevel[11],
                        (YSpeed + 25) * 13,
                        Ylevel[12], (YSpeed + 25) * 13, Ylevel[12],
                        (YSpeed + 25) * 14,
                        Ylevel[13], (YSpeed + 25) * 14, Ylevel[13],
                        (YSpeed + 25) * 15,
                        Ylevel[14], (YSpeed + 25) * 15, Ylevel[14],
                        (YSpeed + 25) * 16,
                        Ylevel[15], (YSpeed + 25) * 16, Ylevel[15],
                        (YSpeed + 25) * 17,
                        Ylevel[16], (YSpeed + 25) * 17, Ylevel[16],
                        (YSpeed + 25) * 18,
                        Ylevel[17], (YSpeed + 25) * 18, Ylevel[17],
                        (YSpeed + 25) * 19,
                        Ylevel[18], (YSpeed + 25) * 19, Ylevel[18],
                        (YSpeed + 25) * 20,
                        Ylevel[19], (YSpeed + 25) * 20, Ylevel[19],
                        (YSpeed + 25) * 21,
                        Ylevel[20], (YSpeed + 25) * 21, Ylevel[20],
                        (YSpeed + 25) * 22,
                        Ylevel[21], (YSpeed + 25) * 22, Ylevel[21],
                        (YSpeed + 25) * 23,
                        Ylevel[22], (YSpeed + 25) * 23, Ylevel[22],
                        (YSpeed + 25) * 24,
                        Ylevel[23] };
                break;
        }
        // The same array is now held both by the levelLines field and by the caller.
        return levelLines;
    }

    /**
     * 更新日志 数据库有多少纪录就更新多少纪录
     */
    public void iniLogList() {
        // A new handle is opened, because onCreate closed its own after counting the rows.
        android.database.sqlite.SQLiteDatabase db = openOrCreateDatabase("BatteryLog",
                android.content.Context.MODE_PRIVATE, null);
        // The table already exists from onCreate, so this statement changes nothing. Columns are
        // read below by position, 0 for the time and 1 for the level.
        db.execSQL("CREATE TABLE IF NOT EXISTS LogLevel(time TEXT,kind TEXT,content TEXT)");
        // There is no ORDER BY, so the points are plotted in whatever order SQLite returns the
        // rows.
        Cursor cursor=db.rawQuery("SELECT * FROM LogLevel", null);
        // Every row read here becomes one point and one pair of labels.
        count=cursor.getCount();
        // All three arrays have the same length, count, so the index i - 1 lines up across them.
        Xtime=new String[count];
        Xdate=new String[count];
        Ylevel=new float[count];//固定长度
        // On an empty table moveToFirst returns false, but the loop below does not run, because
        // count is 0.
        cursor.moveToFirst();//从第一条开始
        // i runs from 1 to count, so i - 1 walks the array indexes from 0 to count - 1.
        for(int i=1;i<(count+1);i++){

            // Reads the time column as text from the current row.
            String ob_time = cursor.getString(0);
            // Throws StringIndexOutOfBoundsException if the time value is shorter than 5
            // characters, which aborts onCreate.
            Xtime[i-1] = ob_time.substring(0, 5);
            // The time value must have at least 15 characters, or substring throws. At exactly 15
            // characters the date label is empty.
            Xdate[i-1] = ob_time.substring(15, ob_time.length());
            // The level text must parse as a decimal integer. Any other text, including a null
            // column, throws NumberFormatException.
            int level = Integer.parseInt(cursor.getString(1));
            // Equivalent to (11 - level / 10) * YSpeed. With YSpeed 100, a level of 100 gives y =
            // 100 (top grid line), 75 gives 350, and 0 gives 1100 (= yBottom). Levels above 110
            // give negative y, above the bitmap.
            Ylevel[i-1] = (level / 10.0f - 11.0f) * YSpeed * -1.0f;
            // Moves to the next row before the next pass. After the last row the cursor goes past
            // the end, and the loop stops on count.
            cursor.moveToNext();
        }
        // The rows are already copied into the arrays, so the database is closed before drawing.
        cursor.close();
        db.close();
        // Reuses the field paint created in onCreate. It must not be null, which holds until
        // finish runs.
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);// 消除锯齿
        // The polyline is 2 pixels wide, drawn over the grid lines.
        paint.setStrokeWidth(2);
        // Also stores the result in the levelLines field.
        levelLines=buildLevelLines(count);
        // Draws segments from each complete group of four values in levelLines.
        canvas.drawLines(levelLines, paint);
        // The colour changes only after the polyline is drawn, so the segments stay green and the
        // labels are blue.
        paint.setColor(Color.BLUE);
        // Text size 18 fits the two label rows placed at yBottom + 20 and yBottom + 35, below the
        // bottom grid line.
        paint.setTextSize(18);//字体大小
        // The labels are skipped when there is exactly one row. With zero rows the loop below
        // would draw nothing anyway.
        if(count!=1){
        for (int j = 0; j < count; j++) {
            // Each time label starts 20 pixels left of its point's vertical line, at yBottom + 20.
            // For example, with YSpeed 100 and j = 0 it is drawn at x = 105.
            canvas.drawText(Xtime[j], (YSpeed + 25) * (j+1) - 20, yBottom + 20, paint);
            // The date label uses the same x, 15 pixels lower than the time label, at yBottom +
            // 35.
            canvas.drawText(Xdate[j], (YSpeed + 25) * (j+1) - 20, yBottom + 35, paint);
        }
      }
    }
}
