package galnetix.alquran.wordbyword;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import galnetix.alquran.wordbyword.activity.StartActivity;

public class Get_Password extends AppCompatActivity {

    Button sendTime;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    String id,password;
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get__password);

        sendTime=findViewById(R.id.sendTime);
        name=findViewById(R.id.name);


        settings = getApplicationContext().getSharedPreferences("prefs", MODE_PRIVATE);
        editor = settings.edit();


        final String pWord = settings.getString("Registration_date","");
        final String savedTypedPassword = settings.getString("SavedTypedPassword","");
        if(!savedTypedPassword.isEmpty()) {
            Intent i = new Intent(getApplicationContext(), StartActivity.class);
            startActivity(i);
            finish();
        }


        sendTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String n = name.getText().toString();

                if(TextUtils.isEmpty(n)){
                    name.setError("empty");

                }
                else if(n.equals(pWord)){



                    editor.putString("SavedTypedPassword",n);
                    editor.apply();

                    Intent i = new Intent(getApplicationContext(), StartActivity.class);
                    startActivity(i);
                    finish();


                }
                else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Password Mismatch, Click on hint", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }

            }
        }
        );
        //Show bKash hint
        Button hint = findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder adb = new AlertDialog.Builder(Get_Password.this);

                adb.setTitle("বিকাশ:");
                adb.setPositiveButton("Ok", null);
                adb.setMessage(R.string.Bikash);
                AlertDialog dlg = adb.create();
                dlg.show();


            }
        });
    }
}
