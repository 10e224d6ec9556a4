package galnetix.alquran.wordbyword.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import galnetix.alquran.wordbyword.R;

public class ActivityArabic extends AppCompatActivity implements View.OnClickListener {
    private static final String DB_NAME = "wordbyword.db";
    private static final String BANGLA_AYAH = "bangla";
    private static final String ARABIC_AYAH = "arabic";
    private static final String ENGLISH_AYAH = "english";
    private static final String PRIMARY_ID_QURAN = "_id";
    private static final String SURAH_ID_QURAN = "surah_id";
    private static final String VERSE_ID_QURAN = "verse_id";
    private static final String TABLE_NAME_QURAN = "quran";
    private static final String TABLE_NAME = "bywords";
    public static final String AYAHWORD_ID = "_id";
    public static final String AYAHWORD_SURAH_ID = "surah_id";
    public static final String AYAHWORD_VERSE_ID = "verse_id";
    public static final String AYAHWORD_WORDS_ID = "words_id";
    public static final String AYAHWORD_WORDS_AR = "words_ar";
    public static final String AYAHWORD_WORDS_TRANSLATE_BN = "translate_bn";
    public static final String AYAHWORD_WORDS_TRANSLATE_EN = "translate_en";
    public static final String AYAHWORD_WORDS_TRANSLATE_INDO = "translate_indo";
    public static final String AYAHWORD_ID_TAG = "ayah_word_id";
    public static final String AYAHWORD_TABLE_NAME = "bywords";
    public static final String EXTRA_MESSAGE = "com.example.filteredlistview.MESSAGE";
    public static final String PREFS_NAME = "MyPrefsFile";
    private static final String TABLE_NAME_EXPL = "expl";
    private static final String EXPL_VERSE = "expels";
    private static final String EXPL_ID = "_id";
    private static final String SURAH_ID = "surah_id";
    private static final String VERSE_ID = "verse_id";
    private static final String WORDS_AR = "words_ar";
    private static final String WORDS_ID = "words_id";
    private static final String WORDS_bN = "translate_bn";
    Button orange;
    Button purple;
    String[] arabic_array;
    TextView counting;
    ArrayList<String> arabic_trans;
    LinearLayout mainArabiLayout;
    Button button1, button2, button3, button4;
    private ArrayList<String> bangla_trans;
    private ArrayList<String> tafsir_expl;
    private ArrayList<String> surahID;
    private ArrayList<String> verseID;
    private ArrayAdapter<String> mRecentAdapter;
    private Context mContext;
    private SQLiteDatabase database;
    TextView textView;

    @SuppressLint("StringFormatMatches")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_arabic);
        getWindow()
                .setSoftInputMode(
                        android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext =this;
        setTitle("Arabic Search");
        counting = findViewById(R.id.counting);
        mainArabiLayout = findViewById(R.id.MainArabiLayout);
        button1 = findViewById(R.id.b1Arabic);
        button2 = findViewById(R.id.b2Arabic);
        button3 = findViewById(R.id.b3Arabic);
        button4 = findViewById(R.id.b4Arabic);
        purple = findViewById(R.id.b5Arabic);
        orange = findViewById(R.id.b6Arabic);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        purple.setOnClickListener(this);
        orange.setOnClickListener(this);

        final EditText editText = findViewById(R.id.inputSearch1);

        final ListView listView = findViewById(R.id.listview1);

        editText.clearFocus();
        editText.setTextColor(Color.RED);

        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setSmoothScrollbarEnabled(true);
        listView.setScrollingCacheEnabled(true);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        listView.setFastScrollEnabled(true);
        listView.setDividerHeight(10);
        listView.setSaveEnabled(true);


        // call opendatabase()
        database = new ExternalDbOpenHelper(this, DB_NAME).openDataBase();

        //***********Quran Arabic **********
        // ArrayList for Arabic
        arabic_trans = new ArrayList<>();
        String column3[] = new String[]{PRIMARY_ID_QURAN, ARABIC_AYAH}; // "_id", "arabic"
        Cursor cursorArabic = database.query(TABLE_NAME_QURAN, column3, null, null, null, null, null); // "quran"
        if (cursorArabic != null) {
            cursorArabic.moveToFirst();
        }
        if (!cursorArabic.isAfterLast()) {
            do {
                String name = cursorArabic.getString(1);// 1-->arabic
                arabic_trans.add(name);
            } while (cursorArabic.moveToNext());
        }
        // Don't forget to close your Cursors when you're done with them! If you don't,
        // bad stuff will happen.
        cursorArabic.close();


        assert arabic_array != null;
        arabic_array = new String[arabic_trans.size()];
        arabic_trans.toArray(arabic_array);

// Search key passed in the intent extras

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String nn = bundle.getString("AR_KEYSEARCH");
            Cursor cursor2 = database.rawQuery("SELECT _id, surah_id,  verse_id, arabic, bangla FROM  quran WHERE arabic like ?", new String[]{"%" + nn + "%"});
            String[] from2 = new String[]{"_id", "surah_id", "verse_id", "arabic", "bangla"};
            int[] to2 = new int[]{R.id.primaryID, R.id.surah_id, R.id.verse_id, R.id.alquran_text1, R.id.alquran_text2};
            Custom_Adapter ADAPTER = new Custom_Adapter(mContext, R.layout.shobdartho_item, cursor2, from2, to2, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            listView.setAdapter(ADAPTER);


            Cursor cursor3 = database.rawQuery("SELECT _id, words_ar  FROM  bywords WHERE words_ar like ?", new String[]{"%" + nn + "%"});
            String ss1 = String.valueOf(cursor2.getCount());
            String ss2 = String.valueOf(cursor3.getCount());

            Toast.makeText(getApplicationContext(), " শব্দটি " + nn + " এই ফরমেটে " + ss1 + "টি আয়াতে মোট " + ss2 + " বার পাওয়া গিয়েছে", Toast.LENGTH_LONG).show();
            String countShow = " শব্দটি " + nn + " এই ফরমেটে " + ss1 + "টি আয়াতে মোট " + ss2 + " বার পাওয়া গিয়েছে";
            counting.setText(countShow);
            listView.setDividerHeight(0);
        } else {
            Cursor cursor2 = database.rawQuery("SELECT _id, surah_id,  verse_id, arabic, bangla FROM  quran", null);
            String[] from2 = new String[]{"surah_id", "verse_id", "arabic", "bangla"};
            int[] to2 = new int[]{R.id.surah_id, R.id.verse_id, R.id.alquran_text1, R.id.alquran_text2};
            Custom_Adapter ADAPTER = new Custom_Adapter(mContext, R.layout.shobdartho_item, cursor2, from2, to2, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            listView.setAdapter(ADAPTER);
            listView.setDividerHeight(0);
        }
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
                adb.setTitle("শব্দার্থ");
                LinearLayout ll = (LinearLayout) view;
                TextView suID = ll.findViewById(R.id.surah_id);
                TextView ayID = ll.findViewById(R.id.verse_id);
                String sura = suID.getText().toString();
                String aya = ayID.getText().toString();
                int s1 = Integer.parseInt(sura);
                int s2 = Integer.parseInt(aya);
                Cursor cursor3 = database.rawQuery("SELECT * FROM  bywords WHERE surah_id='" + s1 + "' AND verse_id='" + s2 + "'", null);
                String[] from3 = new String[]{"surah_id", "verse_id", "words_ar", "translate_bn"};
                int[] to3 = new int[]{R.id.surah_id_adb, R.id.verse_id_adb, R.id.alquran_text1_adb, R.id.alquran_text2_adb};
                Custom_Cursor_Adb ADAPTER3 = new Custom_Cursor_Adb(mContext, R.layout.adb_list_item, cursor3, from3, to3, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

                adb.setAdapter(ADAPTER3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        Toast.makeText(ActivityArabic.this, "Please Click on Arabic word", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                });

                adb.setPositiveButton("Ok", null);
                AlertDialog dlg = adb.create();
                dlg.setContentView(R.layout.adb_list_item);
                TextView adb_en = dlg.findViewById(R.id.alquran_en_adb);
                adb_en.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                dlg.show();
            }
        });


        editText.setTextColor(Color.RED);
        editText.clearFocus();
        editText.setEnabled(false);

        final PrevItemsAutoComplete customitemname = findViewById(R.id.EditText03);
        customitemname.clearFocus();
        ImageButton searchButton = findViewById(R.id.ButtonSearchMain);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //fill the search editText with the text
                String textAuto = customitemname.getText().toString();
                editText.setText(textAuto);
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("KEY", textAuto).commit();
                startActivity(new Intent(mContext, ActivityArabic.class).putExtra("AR_KEYSEARCH", textAuto));
                Toast.makeText(getApplicationContext(), "searching......", Toast.LENGTH_LONG).show();
            }
        });


        //if user press enter, hide the keyboard!!


        customitemname.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                {

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(customitemname.getWindowToken(), 0);
                    Toast.makeText(getApplicationContext(), "Keyboard", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });


        ImageButton historyButton = findViewById(R.id.ButtonHistory3);
        historyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customitemname.showDropDown();
            }
        });



        ImageButton saveCurrentItemButton = findViewById(R.id.save);
        saveCurrentItemButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String strUserName = customitemname.getText().toString();

                if (TextUtils.isEmpty(strUserName)) {
                    customitemname.setError("Empty Text");
                } else {
                    Toast.makeText(getApplicationContext(), "SearchText is Saved to the List", Toast.LENGTH_LONG).show();
                    SharedPreferences.Editor editor1 = getPreferences(MODE_PRIVATE).edit();
                    editor1.putString("customitemname", customitemname.getText().toString());
                    editor1.commit();
                    customitemname.setAdapter(new ArrayAdapter<String>
                            (mContext, android.R.layout.simple_dropdown_item_1line, updatedropdown(30000)));

                } //if (Text)
            }//onclick
        });//ImageButton
        customitemname.setAdapter(new ArrayAdapter<String>
                (mContext, android.R.layout.simple_dropdown_item_1line, updatedropdown(30000)));
        customitemname.setSearchEnabled(false);

        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext).create();
        alertDialog.setTitle(getString(R.string.Rule));
        alertDialog.setMessage("Rule");
        alertDialog.setIcon(R.drawable.iqra1);


        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.alert_toast), Toast.LENGTH_LONG).show();
            }
        });

        final Button rules = findViewById(R.id.rules);
        rules.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                alertDialog.show();

            }});
        final Button keyboard = findViewById(R.id.keyboard);
        keyboard.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                // show list of IME(s)
                imeManager.showInputMethodPicker();


            }});

    }// onCreate




    //Method to update recenthistory by updating
    public String[] updatedropdown(int listlength) {
        boolean itemalreadyinlist = false;
        int storeditemlocation = 0;

        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();

        for (int i = 0; i < listlength; i++) {
            //Compare current item with items saved in SharedPreferences
            if ((getPreferences(MODE_PRIVATE).getString("customitemname", ""))
                    .equals(getPreferences(MODE_PRIVATE).getString("recentlistitem" +
                            String.valueOf(i), ""))) {
                itemalreadyinlist = true;
                storeditemlocation = i;
                //if matched, move each item down by one place for level
                // of matched list
                //each item is replaced by item on level above
                for (int j = storeditemlocation; j > 0; j--) {
                    editor.putString("recentlistitem" +
                                    String.valueOf(j),
                            getPreferences(MODE_PRIVATE).getString("recentlistitem" +
                                    String.valueOf((j - 1)), ""));
                }
                editor.putString("recentlistitem" + String.valueOf(0),
                        getPreferences(MODE_PRIVATE).getString("customitemname", ""));
                editor.commit();
                break;
            }
        }


        //If no item matches, push recent item onto list
        //and remove last item
        if (!itemalreadyinlist) {
            for (int i = (listlength - 1); i > 0; i--) {
                editor.putString("recentlistitem" + String.valueOf(i),
                        getPreferences(MODE_PRIVATE).getString("recentlistitem" +
                                String.valueOf((i - 1)), ""));
            }
            editor.putString("recentlistitem" + String.valueOf(0),
                    getPreferences(MODE_PRIVATE).getString("customitemname", ""));
            editor.commit();
        }

        String[] recentlist = new String[listlength]; //place array here
        for (int i = 0; i < listlength; i++) {
            recentlist[i] = (getPreferences(MODE_PRIVATE).getString("recentlistitem" +
                    String.valueOf(i), ""));
        }
        return recentlist;
    }


    @Override
    public void onClick(View v) {

        int color;
        switch (v.getId()) {
            case R.id.b1Arabic:
                color = ContextCompat.getColor (mContext,R.color.my_trans100);
                mainArabiLayout.setBackgroundColor(color);
                break;

            case R.id.b2Arabic:
                color = ContextCompat.getColor(mContext, R.color.my_green200);
                mainArabiLayout.setBackgroundColor(color);
                break;

            case R.id.b3Arabic:
                color = ContextCompat.getColor (mContext, R.color.my_yellow200);
                mainArabiLayout.setBackgroundColor(color);
                break;

            case R.id.b4Arabic:
                mainArabiLayout.setBackgroundColor(Color.WHITE);
                break;

            case R.id.b5Arabic:
                color = ContextCompat.getColor(mContext, R.color.my_purple100);
                mainArabiLayout.setBackgroundColor(color);
                break;

            case R.id.b6Arabic:
                color = ContextCompat.getColor(mContext, R.color.color_whitered);
                mainArabiLayout.setBackgroundColor(color);
                break;
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //Touch outside the focused AutoCompleteTextView
            View v = getCurrentFocus();
            if (v instanceof AutoCompleteTextView) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    //A way to clear user's focus from the PrevItemsAutoComplete View and hide it's soft keyboard
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent( ev );
    }

}
