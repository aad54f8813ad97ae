/*
 * Gates the main screen on a stored session token. With a token it forwards at once; otherwise it
 * shows a form and, once both fields are filled, saves the two names with a random UUID token
 * through DAO and then forwards. Forwarding finishes this activity, so Back never leads here.
 */
package com.obdatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.obdatia.R;
import com.obdatia.model.DAO;

import java.util.UUID;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored token skips the form before any layout is inflated.
        if (DAO.getToken(this) != null) {
            startMain();
            return;
        }
        setContentView(R.layout.activity_login);
        final EditText userName = (EditText) findViewById(R.id.login_username);
        final EditText fantaTeamName = (EditText) findViewById(R.id.login_fanta_team_name);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single | evaluates both calls, so each field gets its error set or cleared
                // on every tap.
                if (isEmpty(userName) | isEmpty(fantaTeamName)) {
                    return;
                }
                // The site's sign-in can't be had here, so the app makes the token itself.
                DAO.setSession(LoginActivity.this, userName.getText().toString(),
                        fantaTeamName.getText().toString(), UUID.randomUUID().toString());
                startMain();
            }
        });
    }

    private boolean isEmpty(EditText field) {
        field.setError(field.length() == 0 ? "Required" : null);
        return field.length() == 0;
    }

    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
