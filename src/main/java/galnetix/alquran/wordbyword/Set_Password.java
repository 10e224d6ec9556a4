package galnetix.alquran.wordbyword;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Set_Password extends AppCompatActivity {

    Button sendTime;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    String id,password;
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set__password);

        sendTime=findViewById(R.id.sendTime);
        name=findViewById(R.id.name);


        settings = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
        editor = settings.edit();


        final String name_entered = settings.getString("Name_entered","");
        if(!name_entered.isEmpty())
        {
            Intent i = new Intent(getApplicationContext(), Get_Password.class);
            startActivity(i);
            finish();
        }
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("dd.MM.yy.hh.mm.ss");
        final String registration_date = simpleDateFormat.format(new Date());

        sendTime.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String n = name.getText().toString();

                if(TextUtils.isEmpty(n)){
                    name.setError("empty");

                }
                else{
                    id = n;
                    password = "zn" + registration_date+ "xz";


                    editor.putString("Name_entered",n);
                    editor.putString("Registration_date",password);
                    editor.apply();
                    new InsertDataTask().execute();



                }

            }
        }
        );
    }
    class InsertDataTask extends AsyncTask<Void,Void,Void>
    {
        int x;
        ProgressDialog dialog;
        String result=null;
        int jIndex;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=new ProgressDialog(Set_Password.this);
            dialog.setTitle("Hey Wait Please...");
            dialog.setMessage("Inserting your values..");
            dialog.show();
        }
        @Override
        @Nullable
        protected Void doInBackground(Void... params) {

            // gets the response
            JSONObject jsonObject = Controller.insertRegistration(id,password);

            Log.i("TAG","Json obj ");

            if(jsonObject!=null)


            {
                try{

                    result = jsonObject.getString("result");


                }catch(JSONException je){
                    Log.i("TAG",""+ je.getLocalizedMessage());
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
            Intent i = new Intent(getApplicationContext(), Get_Password.class);
            startActivity(i);
            finish();
        }
    }
}
