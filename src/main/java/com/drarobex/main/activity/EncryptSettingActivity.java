package com.drarobex.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import unnamed.AppConfig;

public class EncryptSettingActivity extends BaseActivity {
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encrypt);

        // Pads the root by the system bar insets and returns them unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.encrypt_main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        statusText = findViewById(R.id.encrypt_status);

        // One listener serves both buttons: none_encrypt stores mode 1 and raw_encrypt stores mode
        // 2, then the display is redrawn.
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.none_encrypt) {
                AppConfig.getInstance().setEncryptMode(1);
            } else if (id == R.id.raw_encrypt) {
                AppConfig.getInstance().setEncryptMode(2);
            }
            refreshStatus();
        };

        findViewById(R.id.raw_encrypt).setOnClickListener(listener);
        findViewById(R.id.none_encrypt).setOnClickListener(listener);

        // Shows the stored mode before any click.
        refreshStatus();
    }

    public final void refreshStatus() {
        // Only modes 1 and 2 change the views; any other stored value leaves the marks and status
        // text as the layout set them.
        if (AppConfig.getInstance().getEncryptMode() == 1) {
            findViewById(R.id.encrypt_aes_mark).setVisibility(View.GONE);
            findViewById(R.id.encrypt_int_mark).setVisibility(View.VISIBLE);
            statusText.setText(R.string.encrypt_int);
        } else if (AppConfig.getInstance().getEncryptMode() == 2) {
            findViewById(R.id.encrypt_int_mark).setVisibility(View.GONE);
            findViewById(R.id.encrypt_aes_mark).setVisibility(View.VISIBLE);
            statusText.setText(R.string.encrypt_aes);
        }
    }
}
