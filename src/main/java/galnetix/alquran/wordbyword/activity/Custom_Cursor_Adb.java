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

        final TextView titleS = view.findViewById(R.id.surah_id_adb);
        TextView artistS = view.findViewById(R.id.verse_id_adb);
        final TextView titleS1 = view.findViewById(R.id.alquran_text1_adb);
        TextView artistS2 = view.findViewById(R.id.alquran_text2_adb);

        int Title_index = cursor.getColumnIndexOrThrow("surah_id");
        int Artist_index = cursor.getColumnIndexOrThrow("verse_id");
        int Title_index1 = cursor.getColumnIndexOrThrow("words_ar");
        int Artist_index2 = cursor.getColumnIndexOrThrow("translate_bn");


        String bnTrans = cursor.getString(Artist_index2);

        titleS.setText(cursor.getString(Title_index));
        artistS.setText(cursor.getString(Artist_index));
        titleS1.setText(cursor.getString(Title_index1));

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strtext = settings.getString("KEY", "");
        if (strtext != null) {

            String newbyWord = bnTrans.replace(strtext, "<font color='red'>" + strtext + "</font>");
            artistS2.setText(Html.fromHtml(newbyWord));

        } else {
            artistS2.setText(bnTrans);
        }

        final Intent intent = new Intent(mContext, ActivityArabic.class);

        /*     set OnClickListener to send keyword to activityArabic for searching    */

        titleS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s6 = titleS1.getText().toString();
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("KEY", s6);
                editor.commit();
                //call activityArabic
                Intent intent = new Intent(mContext, ActivityArabic.class);
                Bundle bundle = new Bundle();
                bundle.putString("AR_KEYSEARCH", s6);

                intent.putExtras(bundle);
                mContext.startActivity(intent);
                Toast.makeText(mContext, "Searching........", Toast.LENGTH_LONG).show();
            }
        });

    }
}
