/*
 * Binds each verse row of a list cursor (row id, surah, verse, Arabic text, Bangla translation)
 * into a row layout, and highlights in red any search text saved under "KEY" in the default shared
 * preferences. For every bound row it opens the word-by-word database, looks up the Bangla surah
 * name by surah number, and builds a block of surah, name, verse and both texts for copying. A
 * popup menu on the row's image offers copy, share and a word-meaning dialog, which is filled by
 * Custom_Cursor_Adb from the bywords table. Tapping the translation shows the matching row of the
 * expl table as a tafsir dialog. The click handlers read the database field, so they use the
 * connection opened by the most recent bindView call.
 */
package galnetix.alquran.wordbyword.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import galnetix.alquran.wordbyword.R;

/**
 * The cursor passed in must expose _id, surah_id, verse_id, arabic and bangla columns, because
 * bindView looks up each one with getColumnIndexOrThrow.
 */
public class Custom_Adapter extends SimpleCursorAdapter {
    /**
     * Reassigned on every bindView call; the menu and translation click handlers query through
     * this field when the click happens, not when the row was bound.
     */
    private SQLiteDatabase database;
    private Context mContext;
    private int layout;
    private final LayoutInflater inflater;
    private static final String DB_NAME = "wordbyword.db";
    private static final String TABLE_NAME = "bywords"; // database table name
    private static final String WORDS_ID = "words_id";
    private static final String TOTAL_PER_SURA = "ayah_number";

    /*table field and DB constants*/
    private static final String VERSE_ID = "verse_id";
    /**
     * Column names of the bywords table, used both in the per-verse word query and as the
     * from-columns of the word-meaning dialog adapter.
     */
    private static final String WORDS_AR = "words_ar";
    private static final String WORDS_bN = "translate_bn";
    private static final String SURAH_ID = "surah_id";


    /* Prepopulated sqlite db import  surah-name table  */

    private static final String TABLE_NAME_EXPL = "expl";
    /**
     * In the expl table, expels holds the explanation text; rows are read in query order and
     * picked by the verse row id.
     */
    private static final String EXPL_ID = "_id";
    private static final String EXPL_VERSE = "expels";


    /**
     * The surah_name table is queried by surah_no to get name_bangla for the header of each row.
     */
    private static final String SURA_TABLE_NAME = "surah_name";
    private static final String _ID = "_id";
    private static final String SURAH_NUMBER = "surah_no";
    private static final String SURA_TYPE = "type";
    private static final String NAME_BANGLA = "name_bangla";
    private static final String NAME_ARABIC = "name_arabic";
    private static final String NAME_ENGLISH = "name_english";

    private Cursor cr;


    /**
     * Everything is passed on to SimpleCursorAdapter; the layout id and an inflater are kept so
     * that newView can inflate rows itself.
     */
    public Custom_Adapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        cr = c;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        // Inflated without a parent, leaving the list to attach the row; every row uses the same
        // layout id.
        return inflater.inflate(layout, null);
    }

    // The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        // The superclass fills its from/to mapping first; the setText calls below then replace the
        // text in the mapped views with plain or highlighted text.
        super.bindView(view, context, cursor);


        TextView primaryID = view.findViewById(R.id.primaryID);
        TextView suraID = view.findViewById(R.id.surah_id);
        TextView verseID = view.findViewById(R.id.verse_id);
        TextView quranAr = view.findViewById(R.id.alquran_text1);
        TextView quranBn = view.findViewById(R.id.alquran_text2);

        // Each lookup throws IllegalArgumentException if the cursor lacks that column.
        int primaryID_index = cursor.getColumnIndexOrThrow(_ID);
        int suraID_index = cursor.getColumnIndexOrThrow(SURAH_ID);
        int verseID_index = cursor.getColumnIndexOrThrow(VERSE_ID);
        int quranAr_index = cursor.getColumnIndexOrThrow("arabic");
        int quranBn_index = cursor.getColumnIndexOrThrow("bangla");

        String ar = cursor.getString(quranAr_index);
        String bnTrans = cursor.getString(quranBn_index);
        primaryID.setText(cursor.getString(primaryID_index));
        suraID.setText(cursor.getString(suraID_index));
        verseID.setText(cursor.getString(verseID_index));

        /*    .... Search TextView from another activity        */
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        // This is null when no search has stored a key, and null selects the plain-text branch.
        String strtext = settings.getString("KEY", null);
        if (strtext != null) {

            // Every exact, case-sensitive occurrence of the search text is wrapped in a red font
            // tag and the whole string is parsed as HTML. For example, key "ab" turns "xaby" into
            // x<font color='red'>ab</font>y.
            String newbyWord = bnTrans.replace(strtext, "<font color='red'>" + strtext + "</font>");
            quranBn.setText(Html.fromHtml(newbyWord));
            String newar = ar.replace(strtext, "<font color='red'>" + strtext + "</font>");
            quranAr.setText(Html.fromHtml(newar));
        } else {
            quranBn.setText(bnTrans);
            quranAr.setText(ar);
        }


        // Read back from the views just set, as final copies that the inner listeners can capture.
        final String vID = verseID.getText().toString();
        final String sID = suraID.getText().toString();

        // A new helper and connection are opened for each bound row and stored in the shared
        // field.
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(mContext, DB_NAME);
        database = dbOpenHelper.openDataBase();


        // get surah names
        Cursor cursor2 = database.rawQuery("SELECT " + _ID + "," + SURAH_NUMBER + "," + NAME_BANGLA + " FROM " + SURA_TABLE_NAME + " WHERE " + SURAH_NUMBER + "=" + "'" + sID + "'", null);
        // The query above matches surah_no against sID as a quoted literal, and each matching
        // name_bangla is collected here.
        ArrayList<String> names = new ArrayList<String>();

        // On an empty result, isAfterLast is true after moveToFirst, so the loop below is skipped.
        if (cursor2 != null) {
            cursor2.moveToFirst();
        }

        if (!cursor2.isAfterLast()) {
            do {
                String name = cursor2.getString(cursor2.getColumnIndex(NAME_BANGLA));

                names.add(name);
            }
            while (cursor2.moveToNext());
        }

        cursor2.close();

        String[] nameBangla = new String[names.size()];
        nameBangla = names.toArray(nameBangla);
        final TextView surah_name = view.findViewById(R.id.surah_name);
        // Only the first match is shown. At least one surah_name row must match sID, because
        // element 0 is read without a size check.
        surah_name.setText(nameBangla[0]);

        // An off-screen TextView that only holds the copy and share text.
        final TextView textToCopy = new TextView(mContext);
        String first = suraID.getText().toString();
        String firstN = surah_name.getText().toString();
        String second = verseID.getText().toString();
        String third = quranAr.getText().toString();
        String fourth = quranBn.getText().toString();
        // The layout is surah:name:verse, a blank line, the Arabic text, a blank line, then the
        // Bangla text. For surah 2, verse 255 it starts "2:<name>:255". The highlighted views give
        // back their text without the font markup.
        textToCopy.setText(first + ":" + firstN + ":" + second + "\n\n" + third + "\n\n" + fourth);


        ImageView imageView = view.findViewById(R.id.imagview);


        // An exception while attaching the listener is printed and the row stays bound; exceptions
        // inside the click handlers happen later and are not caught here.
        try {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.imagview:
                            // Create a PopupMenu, giving it the clicked view for an anchor
                            PopupMenu popup = new PopupMenu(mContext, v);

                            // Inflate our menu resource into the PopupMenu's Menu
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            // The item listener is set after show, but it is in place before any
                            // item can be tapped.
                            popup.show();

                            // Set a listener so we are notified if a menu item is clicked
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {

                                    switch (item.getItemId()) {
                                        case R.id.menu_copy: {
                                            // Get a handle to the clipboard service.
                                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                                            // Creates a new text clip to put on the clipboard
                                            ClipData clip = ClipData.newPlainText("search.galnetix.noor Text Viewer",
                                                    textToCopy.getText());
                                            // Set the clipboard's primary clip.
                                            cm.setPrimaryClip(clip);
                                            Toast.makeText(mContext, "Copied OK", Toast.LENGTH_LONG).show();
                                            break;
                                        }
                                        case R.id.menu_share: {
                                            // Share also puts the same text on the clipboard
                                            // before sending it.
                                            ClipboardManager cmS = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

                                            // Creates a new text clip to put on the clipboard
                                            ClipData clipS = ClipData.newPlainText("search.galnetix.noor Text Viewer",
                                                    textToCopy.getText());
                                            // Set the clipboard's primary clip.
                                            cmS.setPrimaryClip(clipS);

                                            Intent share = new Intent(Intent.ACTION_SEND);
                                            share.setType("text/plain");
                                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                            share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                                            String sharetext = textToCopy.getText().toString();
                                            share.putExtra(Intent.EXTRA_TEXT, sharetext);
                                            // Wrapped in a chooser, so the user picks the target
                                            // app each time.
                                            mContext.startActivity(Intent.createChooser(share, "Share Ayah!"));
                                            Toast.makeText(mContext, "Share Ayah!", Toast.LENGTH_LONG).show();
                                            break;
                                        }

                                        case R.id.menu_word_meaning: {
                                            // Shows adb for word by word meaning
                                            AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
                                            adb.setTitle("শব্দার্থ");

                                            // Both ids come from the row's text views and must be
                                            // numeric, or parseInt throws NumberFormatException.
                                            int s1 = Integer.parseInt(sID);
                                            int s2 = Integer.parseInt(vID);
                                            // Get all words of this ayah from database
                                            Cursor cursor3 = database.rawQuery("SELECT * FROM " + " " + TABLE_NAME + " " +
                                                    "WHERE" + " " + SURAH_ID + "=" + "'" + s1 + "'" + " " + "AND" + " "
                                                    + VERSE_ID + "=" + "'" + s2 + "'", null);

                                            // create an array to specify name of coloumns
                                            String[] from3 = new String[]{SURAH_ID, VERSE_ID, WORDS_AR, WORDS_bN};
                                            // create an int array ..one view id per column
                                            int[] to3 = new int[]{R.id.surah_id_adb, R.id.verse_id_adb, R.id.alquran_text1_adb, R.id.alquran_text2_adb};

                                            // Each row of cursor3 becomes one word entry: the
                                            // surah id, verse id, Arabic word and Bangla meaning
                                            // are mapped to the adb_list_item views.
                                            final Custom_Cursor_Adb adapter3;
                                            adapter3 = new Custom_Cursor_Adb(mContext, R.layout.adb_list_item,
                                                    cursor3, from3, to3, FLAG_REGISTER_CONTENT_OBSERVER);


                                            // Tapping a row outside its Arabic word shows this
                                            // hint and closes the dialog; the Arabic word view has
                                            // its own listener in Custom_Cursor_Adb, which starts
                                            // the search.
                                            adb.setAdapter(adapter3, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {
                                                    Toast.makeText(mContext, "Please Click on Arabic word", Toast.LENGTH_LONG).show();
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
                                            Toast.makeText(mContext, "Click Arabic word to search...", Toast.LENGTH_LONG).show();


                                            break;
                                        }
                                    }
                                    // Returning true marks the menu click as handled for every
                                    // item id.
                                    return true;
                                }

                            });
                            break;
                        case R.id.alquran_text2:
                            Toast.makeText(mContext, "This is Onubad...", Toast.LENGTH_LONG).show();
                            break;
                    }
                }


            });


        } catch (Exception e) {
            e.printStackTrace();

        }


        // Add OnClickListener to token of explanation
        quranBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each tap loads the explanation text of every expl row, in query order.
                Cursor cursor1 = database.rawQuery("SELECT * FROM " + TABLE_NAME_EXPL, null);
                ArrayList<String> expl1 = new ArrayList<String>();
                if (cursor1 != null) {
                    cursor1.moveToFirst();
                }

                // An empty table skips the loop and leaves the list, and so the array, empty.
                if (!cursor1.isAfterLast()) {
                    do {
                        String tafsir = cursor1.getString(cursor1.getColumnIndex(EXPL_VERSE));
                        expl1.add(tafsir);
                    }
                    while (cursor1.moveToNext());
                }

                cursor1.close();

                String[] explarray1 = new String[expl1.size()];
                explarray1 = expl1.toArray(explarray1);

                AlertDialog.Builder adb = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                adb.setTitle("তাফসীর");

                LayoutInflater adbInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View adbView = adbInflater.inflate(R.layout.token_adb_list_item, null);

                adb.setView(adbView);
                TextView tokenAdbTV = adbView.findViewById(R.id.adb_explTv);
                final AlertDialog dlg = adb.create();


                String primaryId = primaryID.getText().toString();
                final int primaryIDint = Integer.parseInt(primaryId);

                // The verse row id is used as a 1-based position into that list, so row id 5 reads
                // the fifth expl row. The expl table must have at least that many rows; a null
                // expels value at that position shows the toast instead of the dialog.
                String expl = explarray1[primaryIDint - 1];
                if (expl == null) {
                    Toast.makeText(mContext, "Please Click another ayah, which contains Explanation(s)....", Toast.LENGTH_LONG).show();
                } else {
                    // The stored text holds literal backslash-n pairs, which are replaced by <br/>
                    // so that Html.fromHtml shows line breaks.
                    tokenAdbTV.setText(Html.fromHtml(expl.replace("\\n", "<br/>")));
                    dlg.show();
                }


            }

        });


    }


}
