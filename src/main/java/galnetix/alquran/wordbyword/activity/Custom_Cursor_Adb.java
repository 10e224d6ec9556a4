/*
 * Binds word rows (surah id, verse id, Arabic word, Bangla meaning) for the word-meaning dialog
 * opened from Custom_Adapter. It highlights in red the search text stored under "KEY" in the
 * default shared preferences. Clicking an Arabic word saves that word under the same key and
 * starts ActivityArabic with the word as the AR_KEYSEARCH extra. Custom_Adapter and this adapter
 * share that preference, so later rows in both highlight the chosen word.
 */
package galnetix.alquran.wordbyword.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import galnetix.alquran.wordbyword.R;

public class Custom_Cursor_Adb extends SimpleCursorAdapter {

    private Context appContext;

    private Context mContext;
    private int layout;
    private final LayoutInflater inflater;
    private Cursor cr;


    /**
     * The layout id and an inflater are kept so that newView can inflate each word row itself.
     */
    public Custom_Cursor_Adb(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.layout = layout;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        cr = c;
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        return inflater.inflate(layout, null);
    }


// The bindView method is used to bind all data to a given view
// such as setting the text on a TextView.

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        super.bindView(view, context, cursor);

        /*    Create handle for each TextViews         */

        final TextView suraID = view.findViewById(R.id.surah_id_adb);
        TextView verseID = view.findViewById(R.id.verse_id_adb);
        final TextView wordAr = view.findViewById(R.id.alquran_text1_adb);
        TextView wordBn = view.findViewById(R.id.alquran_text2_adb);

        // These names match the bywords columns of the word query in Custom_Adapter; a missing
        // column throws IllegalArgumentException.
        int suraID_index = cursor.getColumnIndexOrThrow("surah_id");
        int verseID_index = cursor.getColumnIndexOrThrow("verse_id");
        int wordAr_index = cursor.getColumnIndexOrThrow("words_ar");
        int wordBn_index = cursor.getColumnIndexOrThrow("translate_bn");


        String bnTrans = cursor.getString(wordBn_index);

        suraID.setText(cursor.getString(suraID_index));
        verseID.setText(cursor.getString(verseID_index));
        wordAr.setText(cursor.getString(wordAr_index));

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Reads the search text saved by the Arabic-word click below, with an empty default.
        String strtext = settings.getString("KEY", "");
        if (strtext != null) {

            // Each exact occurrence in the meaning is wrapped in a red font tag and the result is
            // rendered as HTML.
            String newbyWord = bnTrans.replace(strtext, "<font color='red'>" + strtext + "</font>");
            wordBn.setText(Html.fromHtml(newbyWord));

        } else {
            wordBn.setText(bnTrans);
        }

        /*     set OnClickListener to send keyword to activityArabic for searching    */

        wordAr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String word = wordAr.getText().toString();
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("KEY", word);
                // commit writes synchronously, so the key is saved before ActivityArabic starts
                // and before rows bound later read it for highlighting.
                editor.commit();
                //call activityArabic
                Intent intent = new Intent(mContext, ActivityArabic.class);
                Bundle bundle = new Bundle();
                // The word is also passed directly as the AR_KEYSEARCH extra.
                bundle.putString("AR_KEYSEARCH", word);

                intent.putExtras(bundle);
                mContext.startActivity(intent);
                Toast.makeText(mContext, "Searching........", Toast.LENGTH_LONG).show();
            }
        });

    }
}
